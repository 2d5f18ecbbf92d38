package com.pelralia.common.utils

import android.content.res.Resources

private val density: Float
    get() = Resources.getSystem().displayMetrics.density

/** dp to px. */
val Int.dp: Int
    @JvmName("intDp")
    get() = (this * density + 0.5f).toInt()

/** dp to px. */
fun getDp(value: Int): Int = value.dp

/** dp to px. */
fun getDp(value: Float): Float = value * density

/** dp to px. */
@JvmName("intGetDp")
fun Int.getDp(): Int = this.dp

/** dp to px, as a Float. */
fun getPx(value: Int): Float = value * density

/** dp to px, as a Float. */
fun getPx(value: Float): Float = value * density

/** px to dp. */
fun Int.pxToDp(): Float = this / density
