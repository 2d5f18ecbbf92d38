/*
 * Function object that passes a ZKResponse on to an optional success callback.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKResponse

class CancelAccountOnSuccess(private val onSuccess: ((ZKResponse<Any>) -> Unit)?) :
    (ZKResponse<Any>) -> Unit {
    override fun invoke(it: ZKResponse<Any>) {
        // The safe call means that a null callback turns every invocation into a no-op.
        onSuccess?.invoke(it)
    }
}
