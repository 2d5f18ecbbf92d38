/*
 * Base ViewModel that holds an optional model and passes the ViewModel clear callback on to it, so
 * the model is released along with its ViewModel.
 */
package com.pelralia.common.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelralia.core.http.httpbase.HttpResultState

import java.io.Serializable

open class ZKBaseViewModel<out M : ZKBaseModel> constructor(model: @UnsafeVariance M? = null) :
    ViewModel(), ZKIBaseViewModel, Serializable {
    protected var model: @UnsafeVariance M? = null
    private var requestPublicKeyCount = 0
    private var tokenAny: MutableLiveData<HttpResultState<Any>> = MutableLiveData()

    init {
        this.model = model
    }

    override fun onCleared() {
        super.onCleared()
        // A ViewModel built without a model skips this step through the safe call.
        model?.onCleared()
    }

    fun getPublicKey() {
        // Counts calls for this instance, starting at zero; nothing here resets it.
        requestPublicKeyCount++
    }

    private fun expireToken() {

    }

    fun dealTokenInvalid(code: Int, msg: String?) {

    }
}
