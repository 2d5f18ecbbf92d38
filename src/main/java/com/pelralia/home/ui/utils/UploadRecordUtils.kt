package com.pelralia.home.ui.utils

import com.pelralia.common.http.ZKHttpApi
import java.io.File
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uploads files as one multipart/form-data POST (each file in a "file" part) through the app's
 * HTTP client, so the request carries the same headers as the API calls, the sid cookie included.
 * The callback runs on OkHttp's thread.
 */
object UploadRecordUtils {

    fun upLoadFile(url: String, filePaths: MutableList<String>, callback: Callback) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        filePaths.forEach { path ->
            val file = File(path)
            body.addFormDataPart("file", file.name, file.asRequestBody(mediaTypeOf(file)))
        }
        val request = Request.Builder().url(url).post(body.build()).build()
        ZKHttpApi.INSTANCE.okHttpClient.newCall(request).enqueue(callback)
    }

    fun upLoadFile(url: String, filePath: String, callback: Callback) {
        upLoadFile(url, mutableListOf(filePath), callback)
    }

    private fun mediaTypeOf(file: File) = when (file.extension.lowercase()) {
        "jpg", "jpeg" -> "image/jpeg"
        "png" -> "image/png"
        "webp" -> "image/webp"
        "mp3" -> "audio/mpeg"
        "wav" -> "audio/wav"
        else -> "application/octet-stream"
    }.toMediaTypeOrNull()
}
