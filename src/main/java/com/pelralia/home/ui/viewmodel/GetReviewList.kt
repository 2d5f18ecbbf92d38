/*
 * Fetches the review list from ZKHomeApi and returns the BaseResponse to the caller unchecked.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.ReviewListBean

suspend fun getReviewList(): BaseResponse<ReviewListBean> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
        .getReviewList()
}
