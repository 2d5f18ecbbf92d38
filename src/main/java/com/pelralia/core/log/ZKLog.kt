package com.pelralia.core.log

import android.util.Log

import com.pelralia.core.constant.GlobalConstant

/**
 * Thin logger with one fixed tag. Debug lines are written only after init() in a non-release
 * build; error lines are always written, before or after init().
 */
object ZKLog {
    private const val TAG = "ZKLog"
    private var debugEnabled = false

    fun init() {
        debugEnabled = !GlobalConstant.isRelease
    }

    fun d(msg: String) {
        if (debugEnabled) Log.d(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
