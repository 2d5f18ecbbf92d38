package com.pelralia.common.utils

import android.content.Context

/**
 * Facts about the installed app.
 */
object ZKAppUtils {

    /**
     * The versionName of the installed package, or "" when it cannot be read.
     */
    fun getVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
