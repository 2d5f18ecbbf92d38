/*
 * Creates an order for one product by suspending on ZKHomeApi createOrder.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.Order

/**
 *创建订单请求
 */

suspend fun createOrder(goodsId: Int): BaseResponse<Order> {
    // goodsId is passed through as given, and nothing here checks it.
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).createOrder(goodsId)
}
