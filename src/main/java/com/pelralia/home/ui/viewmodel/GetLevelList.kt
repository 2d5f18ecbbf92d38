/*
 * Fetches the level list through ZKHttpApi.INSTANCE's ZKHomeApi service and suspends until the
 * BaseResponse arrives.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.LevelBean

import java.util.ArrayList

/**
 * Must be called from a coroutine.
 */
suspend fun getLevelList(): BaseResponse<ArrayList<LevelBean>> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
        .getLevelList()
}
