/*
 * Fetches the tutor dialog data and returns ZKResponse, whereas the other home calls here return
 * BaseResponse.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.common.http.ZKResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.AddTutorDialogBean

suspend fun getServiceTeacher(): ZKResponse<AddTutorDialogBean> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
        .getServiceTeacher()
}
