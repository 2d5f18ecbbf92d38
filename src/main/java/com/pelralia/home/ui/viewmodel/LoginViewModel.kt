/*
 * ViewModel for phone sign-in and profile setup. Each method packs its arguments into a string map
 * and passes a ZKHomeApi call to the shared request helper. sendCode, register and modify write
 * their outcome into the matching ResultStateWrapper field, while login reports through optional
 * callbacks.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.base.viewmodel.ZKBaseModel
import com.pelralia.common.base.viewmodel.ZKBaseViewModel
import com.pelralia.common.ext.request
import com.pelralia.common.http.ZKHttpApi
import com.pelralia.common.http.ZKResponse
import com.pelralia.core.http.httpbase.ResultStateWrapper
import com.pelralia.core.http.httpbase.exception.AppException
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.AreaCode

class LoginViewModel : ZKBaseViewModel<ZKBaseModel>() {

    /**
     * Receives the outcome of sendCode, which passes this wrapper to request.
     */
    var senCodeData = ResultStateWrapper<String>()

    var registerData = ResultStateWrapper<String>()

    var modifyData = ResultStateWrapper<Any>()

    var getCountryListData = ResultStateWrapper<ArrayList<AreaCode>>()

    fun sendCode(
        phoneNumber: String?,
        countryCode: String?,
    ) {
        val map = hashMapOf<String, String>()
        // The `!!` throws a NullPointerException here, before any network call, if either argument
        // is null.
        map["phoneNumber"] = phoneNumber!!
        map["countryCode"] = countryCode!!
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).sendCode(map) },
            senCodeData, true)
    }

    fun login(
        phoneNumber: String?,
        countryCode: String?,
        verifyCode: String?,
        vcid: String?,
        onSuccess : ((ZKResponse<String>) -> Unit)?=null,
        onFail : ((AppException) -> Unit)?=null
    ) {
        val map = hashMapOf<String, String>()
        map["phoneNumber"] = phoneNumber!!
        map["countryCode"] = countryCode!!
        map["verifyCode"] = verifyCode!!
        // The platform is fixed to "Android", so callers never supply it.
        map["platform"] = "Android"
        map["vcid"] = vcid!!
        // Nothing is stored in a field; both callbacks default to null, so a caller that passes
        // neither never sees the outcome.
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).login(map) },
            { onSuccess?.invoke(it) },
            { onFail?.invoke(it) }
        )
    }

    fun register(
        nickName: String?,
        birthday: String?,
        headImgUrl: String?,
        sex: Int,
    ) {
        val map = hashMapOf<String, String>()
        map["nickName"] = nickName!!
        map["birthday"] = birthday!!
        // A null headImgUrl (no avatar) is sent as an empty string, unlike nickName and birthday,
        // which throw on null.
        map["headImgUrl"] = headImgUrl ?: ""
        // The sex code is sent as decimal text, so 1 becomes "1".
        map["sex"] = "$sex"
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).register(map) },
            registerData, true)
    }

    fun modify(
        nickName: String?,
        birthday: String?,
        headImgUrl: String?,
        sex: Int,
    ) {
        // Builds the same map as register but calls the modify endpoint and fills modifyData.
        val map = hashMapOf<String, String>()
        map["nickName"] = nickName!!
        map["birthday"] = birthday!!
        map["headImgUrl"] = headImgUrl ?: ""
        map["sex"] = "$sex"
        request({ ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).modify(map) },
            modifyData, true)
    }

}
