/*
 * Declares a one-method check whose Boolean result reports whether a requirement holds.
 */
package com.pelralia.common.viewadapter.command

interface BindingRequire {
    fun checkRequire(): Boolean
}
