package com.pelralia.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Facts about the device's screen and network, sent as request headers and shown on the device
 * info screen.
 */
object ZKDeviceInfoUtils {

    /**
     * The screen size in pixels as "width*height".
     */
    fun getResolution(context: Context): String {
        val metrics = context.resources.displayMetrics
        return "${metrics.widthPixels}*${metrics.heightPixels}"
    }

    /**
     * The screen diagonal in inches, to one decimal place.
     */
    fun getScreenInch(context: Context): Double {
        val metrics = context.resources.displayMetrics
        val width = metrics.widthPixels / metrics.xdpi.toDouble()
        val height = metrics.heightPixels / metrics.ydpi.toDouble()
        return (sqrt(width.pow(2) + height.pow(2)) * 10).roundToInt() / 10.0
    }

    /**
     * "WIFI", "移动网络", "有线网络", "其他网络" or "无网络".
     */
    fun getNetworkType(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return "无网络"
        val capabilities = try {
            manager.getNetworkCapabilities(manager.activeNetwork)
        } catch (e: SecurityException) {
            null
        } ?: return "无网络"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "移动网络"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "有线网络"
            else -> "其他网络"
        }
    }
}
