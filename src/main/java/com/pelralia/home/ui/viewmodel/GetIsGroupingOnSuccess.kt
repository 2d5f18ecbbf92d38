/*
 * Function object that passes a ZKResponse carrying an AddTutorDialogBean on to an optional
 * success callback.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKResponse
import com.pelralia.home.bean.AddTutorDialogBean

/**
 *判断是否可以加入小组
 */
class GetIsGroupingOnSuccess(private val onSuccess: ((ZKResponse<AddTutorDialogBean>) -> Unit)?) :
    (ZKResponse<AddTutorDialogBean>) -> Unit {
    override fun invoke(it: ZKResponse<AddTutorDialogBean>) {
        // When the callback is null, the response is dropped silently.
        onSuccess?.invoke(it)
    }
}
