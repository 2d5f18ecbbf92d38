/*
 * Requests the user's level data from ZKHomeApi, using query values the caller supplies.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.LevelUserBean

import java.util.HashMap

/**
 * The params map is handed straight to getLevelUser, and no keys are added or checked here.
 */
suspend fun getLevelUser(params:HashMap<String, String>): BaseResponse<LevelUserBean> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
        .getLevelUser(params)
}
