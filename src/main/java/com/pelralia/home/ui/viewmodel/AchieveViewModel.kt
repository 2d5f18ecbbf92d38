/*
 * Holds one result wrapper per achievement query and fills it through the shared request helper,
 * so the UI observes each wrapper while the fetch methods only start loads. Each method maps to
 * one home API call; callers invoke the fetch they need, and repeated calls pass the same wrapper
 * again.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.base.viewmodel.ZKBaseModel
import com.pelralia.common.base.viewmodel.ZKBaseViewModel
import com.pelralia.common.ext.request
import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.httpbase.ResultStateWrapper
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.api.zkHomeApi
import com.pelralia.home.bean.AnswerInfoResponse
import com.pelralia.home.bean.LevelAchieveData
import com.pelralia.home.bean.LevelBean
import com.pelralia.home.bean.UnitAchieveData
import com.dranerio.home.bean.KnownWordsGrow
import kotlinx.coroutines.Job

class AchieveViewModel : ZKBaseViewModel<ZKBaseModel>() {

    val achieveLiveData = ResultStateWrapper<LevelAchieveData>()
    val unitAchieveLiveData = ResultStateWrapper<UnitAchieveData>()
    val growthCurveLiveData = ResultStateWrapper<KnownWordsGrow>()
    private var growthCurveJob: Job? = null
    val answerInfoLiveData = ResultStateWrapper<AnswerInfoResponse>()
    var getLevelListData = ResultStateWrapper<ArrayList<LevelBean>>()

    /**
     * 根据levelId获取级成绩信息
     */
    fun fetchAchieve(levelId: Int) {
        request(
            { zkHomeApi.getLevelAchieve(levelId) },
            achieveLiveData
        )
    }

    /**
     * 获取级别数据
     */
    fun getLevelList() {
        // Unlike the other fetches, gets the API through ZKHttpApi and passes an extra true flag
        // to request.
        request(
            { ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getLevelList() },
            getLevelListData,
            true
        )

    }

    /**
     * 根据 unitId 获取单元成绩信息
     */
    fun fetchUnitAchieve(unitId: Int,consolidateUnitId:Int = 0) {
        // Both ids are sent as strings; with the default, unitId 12 yields {unitId="12",
        // consolidateUnitId="0"}.
        request(
            {  zkHomeApi.getUnitAchieve(hashMapOf("unitId" to unitId.toString(),"consolidateUnitId" to consolidateUnitId.toString())) },
            unitAchieveLiveData
        )
    }

    /**
     * 根据 type 获取成长曲线信息
     */
    fun fetchGrowthCurve(type: Int) {
        // The type goes into the map in its string form. A request still on its way is cancelled,
        // so an answer for the previous type cannot land after this one.
        growthCurveJob?.cancel()
        growthCurveJob = request(
            { zkHomeApi.getGrowthAllInfo(hashMapOf("type" to type.toString())) },
            growthCurveLiveData
        )
    }

    /**
     * 获取全部答题信息
     */
    fun getAnswerInfo() {
        request(
            { zkHomeApi.getAllAnswerInfo() },
            answerInfoLiveData
        )
    }
}
