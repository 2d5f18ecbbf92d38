/*
 * Adds app and device headers to each request passing through this OkHttp interceptor. It copies
 * the incoming request into a builder, adds a Cookie from the stored sid when one exists, then
 * adds platform, version, channel, brand, model, resolution, screen size and OS version, and
 * proceeds with the rebuilt request. Brand, model and OS version are URL-encoded first.
 */
package com.pelralia.common.http.interceptor

import android.os.Build

import com.pelralia.common.base.application.ZKBaseApplication
import com.pelralia.common.utils.ZKAppUtils
import com.pelralia.common.utils.ZKDeviceInfoUtils
import com.pelralia.common.utils.ZKSpUtil

import java.io.IOException
import java.net.URLEncoder

import okhttp3.Interceptor
import okhttp3.Response

/**
 * APP端做其他操作的时候，统一增加请求头
 */
@Suppress("BlockingMethodInNonBlockingContext")
class ZKAppHeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        //请求头跟随request
        val builder = chain.request().newBuilder()
        ZKSpUtil.getInstance().getStringValue("devSid").also {

        }
        // A null or empty stored sid sends no Cookie header at all, rather than an empty one.
        ZKSpUtil.getInstance().getStringValue("sid").takeIf { !it.isNullOrEmpty() }?.let {
            builder.addHeader("Cookie", it)
        }

        builder.addHeader("platform", "Android")
                .addHeader("version", ZKAppUtils.getVersionName(ZKBaseApplication.getContext()))
                .addHeader("channel", ZKSpUtil.getInstance().getStringValue("FLAVOR"))
                .addHeader("brand", Build.BRAND.encoderStr())
                .addHeader("deviceType", Build.MODEL.encoderStr())
                .addHeader("resolution", ZKDeviceInfoUtils.getResolution(ZKBaseApplication.getContext()))
                .addHeader("size", ZKDeviceInfoUtils.getScreenInch(ZKBaseApplication.getContext()).toString())
                .addHeader("systemVersion", Build.VERSION.RELEASE.encoderStr())
                .build()

        return chain.proceed(builder.build())

    }


    /**
     * Null or blank input yields an empty string; otherwise it is form-encoded as UTF-8, so "Pixel
     * 7" becomes "Pixel+7".
     */
    private fun String?.encoderStr(): String {
        if (isNullOrBlank()) return ""
        return URLEncoder.encode(this, "utf-8")

    }

}
