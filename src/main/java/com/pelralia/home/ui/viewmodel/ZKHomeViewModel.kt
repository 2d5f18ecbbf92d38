/*
 * Forwards requests to HTTP service interfaces. Each suspend method fetches a service proxy from
 * ZKHttpApi.INSTANCE on every call, passes its argument straight through and returns the
 * BaseResponse as received. No state is kept between calls, so the methods can be called in any
 * order, and exceptions from the network layer reach the caller uncaught.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.UnitApi
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.QuickTestAnswerDetail
import com.pelralia.home.bean.ReviewData
import com.pelralia.home.bean.ReviewTestAnswerDetail
import com.pelralia.home.bean.UnitBean
import com.pelralia.home.bean.UpdateInfo

/**
 * Every method is a suspend function, so callers must run it from a coroutine.
 */
class ZKHomeViewModel {
    suspend fun getUnitListByLevelId(params: HashMap<String, String>): BaseResponse<ArrayList<UnitBean>> {

        val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
        return api.getUnitListByLevelId(params)
    }

    suspend fun getUpdate(params: HashMap<String, String>): BaseResponse<UpdateInfo> {

        val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
        return api.checkAppUpdateInfo(params)
    }

    suspend fun postReviewAnswer(reviewAnswer: List<ReviewTestAnswerDetail>): BaseResponse<ReviewData> {
        val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
        return api.postReviewAnswer(reviewAnswer)
    }

    suspend fun recordingAnswerDetail(map: HashMap<String, Any>): BaseResponse<Any> {
        val api = ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
        return api.recordingAnswerDetail(map)
    }

    suspend fun recordingQuickAnswerDetail(quickTestAnswerDetail: List<QuickTestAnswerDetail>): BaseResponse<Any> {
        // Unlike the other methods, this one resolves UnitApi instead of ZKHomeApi.
        val api = ZKHttpApi.INSTANCE.getApi(UnitApi::class.java)
        return api.recordingQuickTestDetail(quickTestAnswerDetail)
    }
}
