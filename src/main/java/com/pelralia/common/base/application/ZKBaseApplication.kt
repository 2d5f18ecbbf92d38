package com.pelralia.common.base.application

import android.app.Application
import android.content.Context

import androidx.lifecycle.ProcessLifecycleOwner

import com.pelralia.common.init.tasks.ZKApiHostTask
import com.pelralia.common.init.tasks.ZKCrashTask
import com.pelralia.common.init.tasks.ZKLogTask
import com.pelralia.common.init.tasks.ZKRouterTask
import com.pelralia.common.init.tasks.ZKToastTask
import com.pelralia.common.utils.TwentyGlobalTimer
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.core.init.ZKInitTrigger
import com.umeng.commonsdk.UMConfigure

/**
 * Base of the app's Application. Module applications (HomeApplication) extend it too but are
 * made as plain objects, so the static instance is set in onCreate only.
 */
abstract class ZKBaseApplication : Application() {

    companion object {
        private const val UMENG_APP_KEY = "stand-in"
        private const val UMENG_CHANNEL = "stand-in"

        @JvmStatic
        lateinit var mInstance: ZKBaseApplication

        @JvmStatic
        fun getInstance(): ZKBaseApplication = mInstance

        @JvmStatic
        fun getContext(): Context = mInstance.applicationContext
    }

    override fun onCreate() {
        super.onCreate()
        mInstance = this
        // Log first, and the API host before anything builds ZKHttpApi.
        ZKInitTrigger(
            this,
            listOf(ZKLogTask(), ZKApiHostTask(), ZKCrashTask(), ZKRouterTask(), ZKToastTask())
        ).start()
        initModuleApp()
        initModuleAppData()
        // The 20-minute rest timer counts only while the app is in the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(TwentyGlobalTimer)
        // Analytics start only after the user has agreed to the privacy policy.
        if (ZKSpUtil.getInstance().getBooleanValue("agreeProtocol")) {
            initUmeng()
        }
    }

    abstract fun initModuleApp()

    abstract fun initModuleAppData()

    /**
     * Starts the analytics SDK; called once the privacy policy has been agreed to.
     */
    open fun initUmeng() {
        UMConfigure.preInit(this, UMENG_APP_KEY, UMENG_CHANNEL)
        UMConfigure.init(this, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "")
    }
}
