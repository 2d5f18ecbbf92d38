/*
 * Loads the order list from ZKHomeApi and returns the BaseResponse without unwrapping or checking
 * it.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.MyOrder

suspend fun getOrderList(): BaseResponse<List<MyOrder>> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
        .getOrderList()
}
