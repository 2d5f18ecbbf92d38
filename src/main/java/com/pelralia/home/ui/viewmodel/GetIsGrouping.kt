/*
 * Suspending request to ZKHomeApi getIsGrouping that returns a ZKResponse, not a BaseResponse,
 * carrying an AddTutorDialogBean.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.common.http.ZKResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.AddTutorDialogBean

/**
 *判断是否可以加入小组
 */

suspend fun getIsGrouping(): ZKResponse<AddTutorDialogBean> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getIsGrouping()
}
