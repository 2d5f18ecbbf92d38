package com.pelralia.core.http.httpbase

import com.pelralia.core.http.httpbase.exception.AppException

/**
 * The states one request goes through: loading (only when a dialog was asked for), then success
 * with the response data or error with the failure.
 */
sealed class HttpResultState<out T> {
    data class Loading(val loadingMessage: String) : HttpResultState<Nothing>()

    data class Success<out T>(val data: T) : HttpResultState<T>()

    data class Error(val error: AppException) : HttpResultState<Nothing>()
}
