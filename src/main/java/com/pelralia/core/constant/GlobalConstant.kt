package com.pelralia.core.constant

import com.pelralia.lib.BuildConfig

/**
 * Build-wide flags. A release build skips the saved API-host override and debug logging.
 */
object GlobalConstant {
    val isRelease: Boolean = !BuildConfig.DEBUG
}
