/*
 * Function object that passes an AppException on to a failure callback, which must be non-null,
 * unlike the success wrapper's.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.core.http.httpbase.exception.AppException

/**
 *判断是否可以加入小组
 */
class GetIsGroupingOnFail(private val onFail: (AppException) -> Unit) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        onFail.invoke(it)
    }
}
