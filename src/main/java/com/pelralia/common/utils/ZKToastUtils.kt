package com.pelralia.common.utils

/**
 * Short toasts on the application context, from any thread.
 */
object ZKToastUtils {
    fun showShort(msg: CharSequence?) {
        toast(msg)
    }
}
