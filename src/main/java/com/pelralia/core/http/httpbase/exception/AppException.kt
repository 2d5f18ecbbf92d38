/*
 * Carries a request failure as a code, a message for the user, an optional log text and the cause.
 * of() maps a thrown error by its type. An HTTP error keeps its status code. Parse, connection,
 * timeout and SSL errors get the constants below. An AppException passes through unchanged, and
 * anything else becomes UNKNOWN.
 */
package com.pelralia.core.http.httpbase.exception

import com.google.gson.JsonParseException

import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLException

import org.json.JSONException

import retrofit2.HttpException

/**
 * A failed request: either the server's non-success code and message, or a thrown error turned
 * into a readable message by [of].
 */
class AppException(
    var errCode: Int,
    var errorMsg: String,
    var errorLog: String? = null,
    val throwable: Throwable? = null
) : Exception(errorMsg, throwable) {

    /**
     * These codes lie outside the standard HTTP status range, so they differ from the status codes
     * that HttpException passes through.
     */
    companion object {
        const val UNKNOWN = 1000
        const val PARSE_ERROR = 1001
        const val NETWORK_ERROR = 1002
        const val HTTP_ERROR = 1003
        const val SSL_ERROR = 1004
        const val TIMEOUT_ERROR = 1005

        /**
         * Branches are tried in order; SocketTimeoutException is an InterruptedIOException, so
         * both lead to TIMEOUT_ERROR.
         */
        fun of(e: Throwable): AppException = when (e) {
            is HttpException -> AppException(e.code(), "网络请求错误(${e.code()})", e.message(), e)
            is JsonParseException, is JSONException, is ParseException ->
                AppException(PARSE_ERROR, "数据解析错误", e.message, e)
            is ConnectException, is UnknownHostException ->
                AppException(NETWORK_ERROR, "网络连接失败，请检查网络", e.message, e)
            is SocketTimeoutException, is InterruptedIOException ->
                AppException(TIMEOUT_ERROR, "网络连接超时，请稍后重试", e.message, e)
            is SSLException -> AppException(SSL_ERROR, "证书出错，请稍后重试", e.message, e)
            is AppException -> e
            else -> AppException(UNKNOWN, "未知错误，请稍后重试", e.message, e)
        }
    }
}
