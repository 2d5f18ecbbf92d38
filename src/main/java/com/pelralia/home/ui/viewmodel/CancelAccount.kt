/*
 * Suspends on the ZKHomeApi cancelAccount request and returns its ZKResponse, with an untyped
 * payload, unchanged.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.common.http.ZKResponse
import com.pelralia.home.api.ZKHomeApi

suspend fun cancelAccount(): ZKResponse<Any> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).cancelAccount()
}
