/*
 * Loads report data from the home API: a paged wrong-question list, a review list and one
 * question's detail. Each method hands an API call and its own ResultStateWrapper to request, so
 * the three queries share no state and can run in any order.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.base.viewmodel.ZKBaseModel
import com.pelralia.common.base.viewmodel.ZKBaseViewModel
import com.pelralia.common.ext.request
import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.httpbase.ResultStateWrapper
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.api.zkHomeApi
import com.pelralia.home.bean.QuestionDetailBean
import com.pelralia.home.bean.ReviewListBean
import com.pelralia.home.bean.WrongQuestionBean

/**
 * 功能作用：获取错题名单列表
 */
class ReportViewModel : ZKBaseViewModel<ZKBaseModel>() {

    val errorList = ResultStateWrapper<ArrayList<WrongQuestionBean>>()

    fun getErrorList(page: Int, size: Int) {
        // Page and size are sent as strings, so page 2 and size 20 become {"page": "2", "size":
        // "20"}; unlike the other two calls, this one passes no third argument to request.
        val map = hashMapOf("page" to page.toString(), "size" to size.toString())
        request({
            zkHomeApi.getErrorList(map)
        }, errorList)
    }

    val reviewList = ResultStateWrapper<ReviewListBean>()
    fun getReviewList() {
        request({
            ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getReviewList()
        }, reviewList, true)
    }

    var questionDetailData = ResultStateWrapper<QuestionDetailBean>()

    //获取题目详情
    fun getQuestionDetail(id: Int, questionType: Int) {
        val map = HashMap<String, String>()
        map["questionId"] = id.toString()
        map["questionType"] = questionType.toString()
        request({
            ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getQuestionDetail(map)
        }, questionDetailData, true)
    }


}
