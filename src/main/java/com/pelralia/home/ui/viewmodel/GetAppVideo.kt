/*
 * Suspending request that passes a caller-built string map to getAppVideo and returns its string
 * response unchanged.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi

import java.util.HashMap

suspend fun getAppVideo(params: HashMap<String, String>): BaseResponse<String> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getAppVideo(params)
}
