/*
 * Exposes the home module's server calls to the UI, with one method for each ZKHomeApi endpoint it
 * uses. Each method builds its parameters, usually a string map with numbers turned into text. It
 * then wraps the service call from ZKHttpApi.INSTANCE.getApi in a lambda and hands that lambda to
 * the shared request extension, together with the ResultStateWrapper field set aside for that
 * endpoint. A few methods take success and failure callbacks instead and have no field. Apart from
 * these wrappers no state is kept between calls, so the methods can be called in any order.
 */
package com.pelralia.home.ui.viewmodel

import android.content.Context
import com.azhon.appupdate.util.ApkUtil
import com.pelralia.common.base.viewmodel.ZKBaseModel
import com.pelralia.common.base.viewmodel.ZKBaseViewModel
import com.pelralia.common.bean.User
import com.pelralia.common.ext.request
import com.pelralia.common.http.ZKHttpApi
import com.pelralia.common.http.ZKResponse
import com.pelralia.core.http.BaseResponse
import com.pelralia.core.http.httpbase.ResultStateWrapper
import com.pelralia.core.http.httpbase.exception.AppException
import com.pelralia.home.api.UnitApi
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.AddTutorDialogBean
import com.pelralia.home.bean.AnswerDetail
import com.pelralia.home.bean.Goods
import com.pelralia.home.bean.LevelBean
import com.pelralia.home.bean.LevelUserBean
import com.pelralia.home.bean.MyOrder
import com.pelralia.home.bean.Order
import com.pelralia.home.bean.OutlineUnitBean
import com.pelralia.home.bean.ProductBean
import com.pelralia.home.bean.QuestionDetailBean
import com.pelralia.home.bean.QuickTestAnswerDetail
import com.pelralia.home.bean.ReviewData
import com.pelralia.home.bean.ReviewListBean
import com.pelralia.home.bean.ReviewShowInfo
import com.pelralia.home.bean.ReviewTestAnswerDetail
import com.pelralia.home.bean.UnitBean
import com.pelralia.home.bean.UpdateInfo
import java.util.ArrayList
import java.util.HashMap

/**
 * The class holds one result wrapper per endpoint, and every network call in it goes through the
 * request extension.
 */
class ZKHomeViewModel : ZKBaseViewModel<ZKBaseModel>() {

    /**
     * Wrappers declared with var can be swapped for a new instance by a caller. The val wrappers
     * below stay the same object for the view model's whole life.
     */
    var detailData: ResultStateWrapper<User> = ResultStateWrapper()
    var questionDetailData: ResultStateWrapper<QuestionDetailBean> = ResultStateWrapper()
    var recordingAnswerData: ResultStateWrapper<Any> = ResultStateWrapper()
    var updateData: ResultStateWrapper<UpdateInfo> = ResultStateWrapper()
    var answerQuestionAchieveData: ResultStateWrapper<AnswerDetail> = ResultStateWrapper()
    var getLevelListData: ResultStateWrapper<ArrayList<LevelBean>> = ResultStateWrapper()

    /**
     * Outline levels have their own wrapper, apart from getLevelListData, so loading one list
     * never lands in the field of the other.
     */
    var outlineLevelListData: ResultStateWrapper<ArrayList<LevelBean>> = ResultStateWrapper()
    var getUnitListByLevelIdData: ResultStateWrapper<ArrayList<UnitBean>> = ResultStateWrapper()
    var getOutlineUnitListByLevelIdData: ResultStateWrapper<ArrayList<OutlineUnitBean>> = ResultStateWrapper()
    var getAppVideoData: ResultStateWrapper<String> = ResultStateWrapper()

    /**
     * 商品列表
     */
    val goodsListLiveData = ResultStateWrapper<List<Goods>>()

    /**
     * 生成订单
     */
    val orderLiveData = ResultStateWrapper<Order>()

    /**
     * 订单列表
     */
    val orderListLiveData = ResultStateWrapper<List<MyOrder>>()
    val getAppImgData: ResultStateWrapper<String> = ResultStateWrapper()
    val reviewInfo = ResultStateWrapper<ReviewShowInfo>()
    val reviewList = ResultStateWrapper<ReviewListBean>()
    val reviewReport = ResultStateWrapper<ReviewData>()
    val recordingQuickAnswerData: ResultStateWrapper<Any> = ResultStateWrapper()
    val levelUser: ResultStateWrapper<LevelUserBean> = ResultStateWrapper()
    val buryingPoint: ResultStateWrapper<Any> = ResultStateWrapper()
    val getAppListData: ResultStateWrapper<List<ProductBean>> = ResultStateWrapper()
    /**
     * This wrapper is filled by addGrouping; no method here shares its name.
     */
    val smallPostUrl: ResultStateWrapper<String> = ResultStateWrapper()

    /**
     * levelId is sent as text, so 7 becomes "7". The trailing true is the flag most loading calls
     * pass, while calls such as getUpdate use the two-argument form.
     */
    fun getOutlineUnits(levelId: Int) {
        val map = hashMapOf<String, String>()
        map["levelId"] = "" + levelId
        request(
            { ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getOutlineUnits(map) },
            getOutlineUnitListByLevelIdData, true
        )
    }

    fun getDetail() {
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getDetail() }, detailData, true)
    }

    fun getLevelList() {
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getLevelList() }, getLevelListData, true)
    }

    fun getOutlineLevelList() {
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).outlineLevelList() }, outlineLevelListData, true)
    }

    /**
     * One wrapper serves every unitType and levelId pair, so a caller can tell which pair a result
     * belongs to only by the order of its own calls.
     */
    fun getUnitListByLevelId(unitType: Int, levelId: Int) {
        val map = HashMap<String, String>()
        map["unitType"] = "" + unitType
        map["levelId"] = "" + levelId
        request(
            { ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getUnitListByLevelId(map) },
            getUnitListByLevelIdData, true
        )
    }

    /**
     * The parameter id is sent under the server key questionId, next to questionType, both as
     * decimal text.
     */
    fun getQuestionDetail(id: Int, questionType: Int) {
        val map = HashMap<String, String>()
        map["questionId"] = "" + id
        map["questionType"] = "" + questionType
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getQuestionDetail(map) }, questionDetailData, true)
    }

    /**
     * The map is passed through unchanged with Any values, so the caller chooses the key names and
     * value types; no flag is given here.
     */
    fun recordingAnswerDetail(map: HashMap<String, Any>) {
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).recordingAnswerDetail(map) }, recordingAnswerData)
    }

    /**
     * versionCode is the installed app's version code read through ApkUtil, sent as a decimal
     * string. It goes with the fixed platform value "android", and the answer goes to updateData.
     */
    fun getUpdate(context: Context) {
        val map = HashMap<String, String>()
        map["versionCode"] = ApkUtil.getVersionCode(context).toString()
        map["platform"] = "android"
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).checkAppUpdateInfo(map) }, updateData)
    }

    fun getAnswerQuestionAchieve(questionId: Int) {
        val map = HashMap<String, String>()
        map["questionId"] = "" + questionId
        request(
            { ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getAnswerQuestionAchieve(map) },
            answerQuestionAchieveData
        )
    }

    /**
     * The numeric type picks what the server returns, and the String result goes to
     * getAppVideoData.
     */
    fun getAppVideo(type: Int) {
        val map = HashMap<String, String>()
        map["type"] = "" + type
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getAppVideo(map) }, getAppVideoData)
    }

    /**
     * This uses the callback form of request instead of a wrapper. Both callbacks default to null,
     * so cancelAccount() with no arguments still sends the request but drops its outcome.
     */
    fun cancelAccount(
        onSuccess: ((ZKResponse<Any>) -> Unit)? = null,
        onFail: ((AppException) -> Unit)? = null
    ) {
        request(
            { ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).cancelAccount() },
            { onSuccess?.invoke(it) },
            { onFail?.invoke(it) }
        )
    }

    /**
     * 生成订单
     */
    fun createOrder(goodsId: Int) {
        // goodsId goes to the API as an Int argument, not through a string map like the other
        // calls.
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).createOrder(goodsId) }, orderLiveData, true)
    }

    /**
     * 获取订单列表
     */
    fun getOrderList() {
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getOrderList() }, orderListLiveData, true)
    }

    fun getAppImg() {
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getAppImg(1) }, getAppImgData, true)
    }

    /**
     * 获取产品列表
     */
    fun appList() {
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).appList() }, getAppListData, true)
    }

    /**
     * The whole list is the request argument; an empty list is still sent.
     */
    fun recordingQuickAnswerDetail(quickTestAnswerDetail: List<QuickTestAnswerDetail>) {
        request(
            { ZKHttpApi.INSTANCE.getApi(UnitApi::class.java).recordingQuickTestDetail(quickTestAnswerDetail) },
            recordingQuickAnswerData, true
        )
    }

    fun getLevelUser(levelId: Int) {
        val map = hashMapOf<String, String>()
        map["levelId"] = "" + levelId
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getLevelUser(map) }, levelUser)
    }

    /**
     * No flag is passed here, unlike getReviewList, which passes true.
     */
    fun getReviewInfo() {
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getReviewInfo() }, reviewInfo)
    }

    fun getReviewList() {
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getReviewList() }, reviewList, true)
    }

    /**
     * The submitted answers produce a ReviewData report, which goes to reviewReport.
     */
    fun postReviewAnswer(reviewAnswer: List<ReviewTestAnswerDetail>) {
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).postReviewAnswer(reviewAnswer) }, reviewReport, true)
    }

    /**
     * type is sent as text. The result goes to buryingPoint, a wrapper only this method uses.
     */
    fun addBuryingPoint(type: Int) {
        val map = hashMapOf<String, String>()
        map["type"] = "" + type
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).addBuryingPoint(map) }, buryingPoint)
    }

    /**
     * 获取添加辅导老师弹窗信息
     */
    fun getIsGrouping(
        onSuccess: ((ZKResponse<AddTutorDialogBean>) -> Unit)? = null,
        onFail: (AppException) -> Unit
    ) {
        // Here onFail must be given while onSuccess may be null; with a null onSuccess a
        // successful response is ignored.
        request(
            { ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getIsGrouping() },
            { onSuccess?.invoke(it) },
            { onFail(it) }
        )
    }


    /**
     * 添加老师
     */
    fun addGrouping(teacherId: String) {
        // teacherId is sent under the same key name. The response string goes to smallPostUrl.
        val map = hashMapOf<String, String>()
        map["teacherId"] = teacherId
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).addGrouping(map) }, smallPostUrl)
    }


    /**
     * 获取专属老师
     */
    fun getServiceTeacher(
        onSuccess: ((ZKResponse<AddTutorDialogBean>) -> Unit)? = null,
        onFail: (AppException) -> Unit
    ) {
        // This has the same callback contract and response type as getIsGrouping: onFail is
        // required and onSuccess is optional.
        request(
            { ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getServiceTeacher() },
            { onSuccess?.invoke(it) },
            { onFail(it) }
        )
    }

    /**
     * Forwards requests to HTTP service interfaces. Each suspend method fetches a service proxy from
     * ZKHttpApi.INSTANCE on every call, passes its argument straight through and returns the
     * BaseResponse as received. Every method is a suspend function, so callers must run it from a
     * coroutine. They live in the companion because three of them share a name and parameters with
     * the request methods above.
     */
    companion object {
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
}
