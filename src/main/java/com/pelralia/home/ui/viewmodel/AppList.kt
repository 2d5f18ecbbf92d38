/*
 * Fetches the product list by suspending on the ZKHomeApi service taken from ZKHttpApi.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.ProductBean

/**
 *购买商品列表
 *
 */

suspend fun appList(): BaseResponse<List<ProductBean>> {
    // The service is looked up on every call, and the response is returned unchanged.
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).appList()
}
