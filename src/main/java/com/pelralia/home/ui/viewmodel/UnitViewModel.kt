/*
 * Fetches a unit's question task and its quick-test list through UnitApi, and hands each call's
 * result holder to the shared request helper. Observers read unitTaskLiveData or
 * unitQuickTaskLiveData. The two calls share no state and can run in any order.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.base.viewmodel.ZKBaseModel
import com.pelralia.common.base.viewmodel.ZKBaseViewModel
import com.pelralia.common.ext.request
import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.httpbase.ResultStateWrapper
import com.pelralia.home.api.UnitApi
import com.pelralia.home.bean.QuickTestBean
import com.pelralia.home.bean.UnitTask

class UnitViewModel : ZKBaseViewModel<ZKBaseModel>() {

    val unitTaskLiveData = ResultStateWrapper<UnitTask>()
    val unitQuickTaskLiveData = ResultStateWrapper<List<QuickTestBean>>()

    fun getUnitTask(unitId: Int,consolidateUnitId:Int) {
        // Both ids are sent as strings in one query map, so unitId 7 and consolidateUnitId 0
        // become "7" and "0".
        val map = hashMapOf<String, String>()
        map["unitId"] = unitId.toString()
        map["consolidateUnitId"] = consolidateUnitId.toString()

        request(
            {
                ZKHttpApi.INSTANCE.getApi(UnitApi::class.java).getQuestionListByUnitId(map)
            },
            unitTaskLiveData, isShowToast = true
        )

    }

    fun getUnitQuickTask(unitId: Int) {
        request(
            {
                ZKHttpApi.INSTANCE.getApi(UnitApi::class.java).getQuickTestList(unitId)
            },
            unitQuickTaskLiveData, isShowToast = true
        )
    }

}
