/*
 * Retrofit service for the home module. It covers the account, update checks, question and review
 * data, WeChat ordering, tutor allocation, level and unit navigation, achievements, orders and
 * tracking events. Every method is a suspend function, so it must be called from a coroutine, and
 * it returns a ZKResponse around its payload. GET calls pass their parameters as query strings and
 * POST calls pass them as request bodies. The file ends with a lazily built shared instance
 * obtained from ZKHttpApi.
 */
package com.pelralia.home.api

import com.pelralia.common.bean.User
import com.pelralia.common.http.ZKHttpApi
import com.pelralia.common.http.ZKResponse
import com.pelralia.home.bean.AddTutorDialogBean
import com.pelralia.home.bean.AnswerDetail
import com.pelralia.home.bean.AnswerInfoResponse
import com.pelralia.home.bean.LevelAchieveData
import com.pelralia.home.bean.LevelBean
import com.pelralia.home.bean.LevelUserBean
import com.pelralia.home.bean.MyOrder
import com.pelralia.home.bean.Order
import com.pelralia.home.bean.OutlineUnitBean
import com.pelralia.home.bean.ProductBean
import com.pelralia.home.bean.QuestionDetailBean
import com.pelralia.home.bean.QuestionsListBean
import com.pelralia.home.bean.ReviewData
import com.pelralia.home.bean.ReviewListBean
import com.pelralia.home.bean.ReviewShowInfo
import com.pelralia.home.bean.ReviewTestAnswerDetail
import com.pelralia.home.bean.UnitAchieveData
import com.pelralia.home.bean.UnitBean
import com.pelralia.home.bean.UpdateInfo
import com.pelralia.home.bean.WrongQuestionBean
import com.dranerio.home.bean.KnownWordsGrow

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit builds the implementation from these annotations. The paths are relative, so they
 * resolve against the base URL of the Retrofit instance that creates this service.
 */
interface ZKHomeApi {
    /**
     * Each key and value of params becomes a query parameter; callers decide which keys are sent.
     */
    @GET("sms/sendCode")
    suspend fun sendCode(@QueryMap params: HashMap<String, String>): ZKResponse<String>

    /**
     * The whole map is serialized as the request body, and the payload comes back as a plain
     * String.
     */
    @POST("user/reg")
    suspend fun register(
        @Body params: HashMap<String, String>
    ): ZKResponse<String>

    /**
     * Credentials travel in a POST body rather than in the URL query, unlike sendCode.
     */
    @POST("account/login")
    suspend fun login(
        @Body params: HashMap<String, String>
    ): ZKResponse<String>

    /**
     * The payload is typed Any, so callers can rely only on the wrapper's own fields.
     */
    @POST("user/modify")
    suspend fun modify(
        @Body params: HashMap<String, String>
    ): ZKResponse<Any>

    /**
     * Uses POST with a body even though the call only reads update information.
     */
    @POST("config/appUpdateInfo")
    suspend fun checkAppUpdateInfo(
        @Body params: HashMap<String, String>
    ): ZKResponse<UpdateInfo>

    //获取所有单词信息
    @GET("question/getAllQuestion")
    suspend fun getAllQuestion(): ZKResponse<QuestionsListBean>

    //获取用户答题信息
    @GET("growth/getAllAnswerInfo")
    suspend fun getAllAnswerInfo(): ZKResponse<AnswerInfoResponse>

    //    查看某一道题
    @GET("question/getQuestionDetailByIdAndType")
    suspend fun getQuestionDetail(
        @QueryMap params: HashMap<String, String>
    ): ZKResponse<QuestionDetailBean>

    /**
     * goodsId is appended as a single query parameter of the WeChat app order endpoint.
     */
    @GET("pay/wx/app/createOrder")
    suspend fun createOrder(
        @Query("goodsId") goodsId: Int
    ): ZKResponse<Order>

    //获取微信支付成功页是否显示加导师按钮
    @GET("allocation/getIsGrouping")
    suspend fun getIsGrouping(): ZKResponse<AddTutorDialogBean>

    //获取目前可添加的导学老师
    @GET("allocation/getServiceTeacher")
    suspend fun getServiceTeacher(): ZKResponse<AddTutorDialogBean>

    //添加导学老师，随机分配导学老师
    @GET("allocation/addGrouping")
    suspend fun addGrouping(
        @QueryMap params: HashMap<String, String>
    ): ZKResponse<String>

    //记录答题行为
    @POST("record/recordingAnswerDetail")
    suspend fun recordingAnswerDetail(
        @Body params: HashMap<String, Any>
    ): ZKResponse<Any>

    //生词学习情况
    @GET("review/reviewInfo")
    suspend fun getReviewInfo(): ZKResponse<ReviewShowInfo>

    //生词抽选
    @POST("record/recordingReviewAnswer")
    suspend fun postReviewAnswer(
        @Body reviewTestAnswer: List<ReviewTestAnswerDetail>
    ): ZKResponse<ReviewData>

    //获取生词测验列表
    @GET("review/getReviewList")
    suspend fun getReviewList(): ZKResponse<ReviewListBean>

    //生词成长
    @GET("growth/getAllInfo")
    suspend fun getGrowthAllInfo(
        @QueryMap params: HashMap<String, String>
    ): ZKResponse<KnownWordsGrow>

    //获取错题
    @GET("review/getErrorList")
    suspend fun getErrorList(
        @QueryMap params: HashMap<String, String>
    ): ZKResponse<ArrayList<WrongQuestionBean>>

    //获取首页视频秒数
    @GET("homePage/getAppVideo")
    suspend fun getAppVideo(
        @QueryMap params: HashMap<String, String>
    ): ZKResponse<String>

    //获取首页app图片
    @GET("homePage/getAppImg")
    suspend fun getAppImg(
        @Query("type") type: Int
    ): ZKResponse<String>

    /**
     * Both this call and outlineLevelList return ArrayList<LevelBean>, but from different
     * endpoints.
     */
    @GET("navigationLevel/getLevelList")
    suspend fun getLevelList(): ZKResponse<ArrayList<LevelBean>>

    @GET("navigationLevel/getLevelUser")
    suspend fun getLevelUser(
        @QueryMap params: HashMap<String, String>
    ): ZKResponse<LevelUserBean>

    @GET("navigationLevel/getUnitListByLevelId")
    suspend fun getUnitListByLevelId(
        @QueryMap params: HashMap<String, String>
    ): ZKResponse<ArrayList<UnitBean>>

    /**
     * Account cancellation is a parameterless GET; nothing in the call's arguments names the
     * account.
     */
    @GET("account/cancelAccount")
    suspend fun cancelAccount(): ZKResponse<Any>

    @GET("achieve/getUnitAchieve")
    suspend fun getUnitAchieve(@QueryMap params: HashMap<String, String>): ZKResponse<UnitAchieveData>

    /**
     * Unlike getUnitAchieve's map, level achievements take one typed Int levelId query parameter.
     */
    @GET("achieve/getLevelAchieve")
    suspend fun getLevelAchieve(@Query("levelId") levelId: Int): ZKResponse<LevelAchieveData>

    @GET("navigationLevel/outlineLevelList")
    suspend fun outlineLevelList(): ZKResponse<ArrayList<LevelBean>>

    @GET("navigationLevel/outlineUnitList")
    suspend fun getOutlineUnits(@QueryMap params: HashMap<String, String>): ZKResponse<ArrayList<OutlineUnitBean>>

    @GET("achieve/getAnswerQuestionAchieve")
    suspend fun getAnswerQuestionAchieve(@QueryMap params: HashMap<String, String>): ZKResponse<AnswerDetail>

    @GET("user/getDetail")
    suspend fun getDetail() : ZKResponse<User>

    /**
     * Tracking events are sent as GET query parameters, and the response payload is untyped.
     */
    @GET("buryingPoint/add")
    suspend fun addBuryingPoint(@QueryMap params: HashMap<String, String>) : ZKResponse<Any>

    /**
     * appList returns a List, while the level and unit calls return ArrayList.
     */
    @GET("goods/applist")
    suspend fun appList() : ZKResponse<List<ProductBean>>

    /**
     * Order history takes no parameters and returns a list of MyOrder.
     */
    @GET("order/list")
    suspend fun getOrderList() : ZKResponse<List<MyOrder>>
}

/**
 * by lazy defers creating the service until the first read and then returns that same instance
 * each time. The default lazy mode is synchronized, so concurrent first reads still get one
 * instance.
 */
val zkHomeApi: ZKHomeApi by lazy { ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java) }
