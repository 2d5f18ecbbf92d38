/*
 * Fetches the outline level list from ZKHomeApi as a suspend call.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.LevelBean

import java.util.ArrayList

/**
 * Returns the same type as getLevelList, but calls the API's outlineLevelList method instead.
 */
suspend fun getOutlineLevelList(): BaseResponse<ArrayList<LevelBean>> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
        .outlineLevelList()
}
