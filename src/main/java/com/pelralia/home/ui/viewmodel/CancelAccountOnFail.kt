/*
 * Function object that passes an AppException on to an optional failure callback, and does nothing
 * when that callback is null.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.core.http.httpbase.exception.AppException

class CancelAccountOnFail(private val onFail: ((AppException) -> Unit)?) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        onFail?.invoke(it)
    }
}
