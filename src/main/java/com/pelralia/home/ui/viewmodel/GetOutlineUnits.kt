/*
 * Fetches outline units from ZKHomeApi for request parameters that the caller builds.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.BaseResponse
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.OutlineUnitBean

import java.util.ArrayList
import java.util.HashMap

/**
 * The caller's map goes straight to getOutlineUnits, and the BaseResponse is returned as it comes
 * back.
 */
suspend fun getOutlineUnits(params:HashMap<String, String>): BaseResponse<ArrayList<OutlineUnitBean>> {
    return ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java)
        .getOutlineUnits(params)
}
