/*
 * Fetches a string response from ZKHomeApi getAppImg, always passing the fixed argument 1.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi

suspend fun getAppImg(): BaseResponse<String> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getAppImg(1)
}
