/*
 * Requests one question's details from ZKHomeApi, using caller-supplied parameters.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.QuestionDetailBean

import java.util.HashMap

/**
 * Nothing is validated or unwrapped here, so the caller must check the BaseResponse itself.
 */
suspend fun getQuestionDetail(params:HashMap<String, String>): BaseResponse<QuestionDetailBean> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
        .getQuestionDetail(params)
}
