package com.pelralia.core.http.httpbase

import androidx.lifecycle.MutableLiveData

/**
 * The live state of one endpoint. version counts every value set, so an observer can tell a
 * value set after it subscribed from one that was already there.
 */
class ResultStateWrapper<T> : MutableLiveData<HttpResultState<T>>() {
    var version = 0
        private set

    override fun setValue(value: HttpResultState<T>?) {
        version++
        super.setValue(value)
    }
}
