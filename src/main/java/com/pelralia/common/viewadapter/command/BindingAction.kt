/*
 * Declares a one-method callback that implementations fill with the work to run.
 */
package com.pelralia.common.viewadapter.command

/**
 * 无参数，无返回值
 */
interface BindingAction {
    fun call()
}
