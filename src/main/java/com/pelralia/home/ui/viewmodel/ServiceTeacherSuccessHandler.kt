/*
 * Implements the function type itself, so an instance can be passed wherever a success lambda for
 * the service-teacher response is expected.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.http.ZKResponse
import com.pelralia.home.bean.AddTutorDialogBean

/**
 * Forwards the response to the success callback, if one was given.
 * */
class ServiceTeacherSuccessHandler(private val onSuccess: ((ZKResponse<AddTutorDialogBean>) -> Unit)?) :
    ((ZKResponse<AddTutorDialogBean>) -> Unit) {
    /**
     * Nothing is returned or stored, because the handler only forwards the call.
     */
    override fun invoke(it: ZKResponse<AddTutorDialogBean>) {
        onSuccess?.invoke(it)
    }
}
