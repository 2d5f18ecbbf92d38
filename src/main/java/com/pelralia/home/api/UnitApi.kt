/*
 * Retrofit service for unit practice: it fetches a unit's questions and quick tests and posts
 * quick-test answers. Each call is a suspend function that returns a ZKResponse wrapper.
 */
package com.pelralia.home.api

import com.pelralia.common.http.ZKResponse
import com.pelralia.home.bean.QuickTestAnswerDetail
import com.pelralia.home.bean.QuickTestBean
import com.pelralia.home.bean.UnitTask

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface UnitApi {
    @GET("question/getQuestionListByUnitId")
    suspend fun getQuestionListByUnitId(
        @QueryMap params: HashMap<String, String>
    ): ZKResponse<UnitTask>

    /**
     * unitId is substituted into the URL path rather than sent as a query parameter.
     */
    @GET("question/getQuickTestList/{unitId}")
    suspend fun getQuickTestList(
        @Path("unitId") unitId: Int
    ): ZKResponse<List<QuickTestBean>>

    //提交快速测验
    @POST("record/recordingQuickTestDetail")
    suspend fun recordingQuickTestDetail(
        @Body quickTestAnswerDetail: List<QuickTestAnswerDetail>
    ): ZKResponse<Any>
}
