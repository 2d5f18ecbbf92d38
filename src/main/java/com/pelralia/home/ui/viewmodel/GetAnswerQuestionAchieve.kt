/*
 * Suspending request that sends a string-to-string parameter map and returns an AnswerDetail
 * response.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.AnswerDetail

import java.util.HashMap

suspend fun getAnswerQuestionAchieve(params: HashMap<String, String>): BaseResponse<AnswerDetail> {
    // The caller's map goes straight to the service method, and nothing is added or checked here.
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getAnswerQuestionAchieve(params)
}
