package com.pelralia.common.utils

import com.google.gson.Gson

/**
 * One shared Gson for the app.
 */
object ZKGsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun getGsonInstance(): Gson = gson
}
