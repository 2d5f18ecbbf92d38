/*
 * Fetches a User through ZKHomeApi getDetail; it sends no parameters and returns the BaseResponse
 * unchanged.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.bean.User
import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi

suspend fun getDetail(): BaseResponse<User> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getDetail()
}
