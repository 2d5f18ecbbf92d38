/*
 * Declares a one-method callback that receives a value of type T to act on.
 */
package com.pelralia.common.viewadapter.command

/**
 * 一个参数，无返回值
 */
interface BindingConsumer<T> {
    fun call(t: T)
}
