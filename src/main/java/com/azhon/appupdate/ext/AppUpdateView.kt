/*
 * Null-safe visibility helpers: each sets the receiver's visibility, and calling one on a null
 * view does nothing.
 */
package com.azhon.appupdate.ext

import android.view.View

internal fun View?.visible() {
    this?.visibility = View.VISIBLE
}

internal fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

internal fun View?.gone() {
    this?.visibility = View.GONE
}
