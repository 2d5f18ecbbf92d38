/*
 * Fetches a unit's question list through UnitApi and hands the call to request along with
 * unitTaskLiveData, the wrapper that receives the UnitTask result.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.base.viewmodel.ZKBaseModel
import com.pelralia.common.base.viewmodel.ZKBaseViewModel
import com.pelralia.common.ext.request
import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.httpbase.ResultStateWrapper
import com.pelralia.home.api.UnitApi
import com.pelralia.home.bean.UnitTask

class UnitDataViewModel : ZKBaseViewModel<ZKBaseModel>() {
    val unitTaskLiveData = ResultStateWrapper<UnitTask>()
    fun getUnitTask(unitId: Int, consolidateUnitId: Int) {
        // Both ids are sent as strings, so unitId 5 and consolidateUnitId 3 give {"unitId": "5",
        // "consolidateUnitId": "3"}.
        val map = hashMapOf(
            "unitId" to unitId.toString(),
            "consolidateUnitId" to consolidateUnitId.toString()
        )
        request({
            ZKHttpApi.INSTANCE.getApi(UnitApi::class.java).getQuestionListByUnitId(map)
        }, unitTaskLiveData, true)
    }
}
