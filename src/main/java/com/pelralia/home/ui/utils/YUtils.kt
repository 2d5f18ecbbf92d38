package com.pelralia.home.ui.utils

import android.content.Context
import com.pelralia.common.utils.ZKAppUtils

object YUtils {
    /**
     * The installed app's version name, the same value the request headers carry.
     */
    fun getAppVersion(context: Context): String {
        return ZKAppUtils.getVersionName(context)
    }
}
