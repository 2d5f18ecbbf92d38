package com.pelralia.common.http

import com.pelralia.common.constant.ZKConstant
import com.pelralia.common.http.interceptor.ZKAppHeaderInterceptor
import com.pelralia.common.utils.ZKSpUtil

import java.net.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's HTTP client: one Retrofit over ZKConstant.ZKHost.APP_HOST, read when the Retrofit is
 * first built (ZKApiHostTask sets it at start-up), and one proxy per service interface.
 */
class ZKHttpApi private constructor() {

    companion object {
        val INSTANCE: ZKHttpApi by lazy { ZKHttpApi() }
    }

    /**
     * Also used for uploads, so they carry the same headers (sid cookie included). It goes
     * through no proxy unless "proxies_allowed" was switched on (five quick taps on the network row).
     */
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(ZKAppHeaderInterceptor())
        .apply { if (!ZKSpUtil.getInstance().getBooleanValue("proxies_allowed")) proxy(Proxy.NO_PROXY) }
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(ZKConstant.ZKHost.APP_HOST)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private val apis = ConcurrentHashMap<Class<*>, Any>()

    fun <T> getApi(service: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return apis.getOrPut(service) { retrofit.create(service) as Any } as T
    }
}
