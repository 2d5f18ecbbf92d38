/*
 * Wraps a required failure callback as a function object that takes AppException.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.core.http.httpbase.exception.AppException

class ServiceTeacherFailHandler(private val onFail: (AppException) -> Unit) : ((AppException) -> Unit) {
    /**
     * Because onFail is non-null, every exception reaches it.
     */
    override fun invoke(it: AppException) {
        onFail.invoke(it)
    }
}
