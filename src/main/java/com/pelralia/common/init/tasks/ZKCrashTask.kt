/*
 * Sets up a crash handler that shows a custom error screen with a restart button, then continues
 * the chain. The configuration is applied before install. The same activity, loaded by name,
 * serves as both the error screen and the restart target. Any exception during setup is caught and
 * printed, so startup goes on without the crash screen.
 */
package com.pelralia.common.init.tasks

import android.app.Activity
import android.content.Context
import android.util.Log

import com.pelralia.common.R
import cat.ereza.customactivityoncrash.config.CaocConfig
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.pelralia.core.init.ZKIInitTask
import com.pelralia.core.init.ZKInitTaskProduct

/**
 * 类描述 崩溃捕获初始器
 *
 */
class ZKCrashTask : ZKIInitTask {
    override fun exe(chain: ZKIInitTask.Chain?): ZKInitTaskProduct? {
        crashBuild(chain?.getApplication())
        return chain?.process()
    }


    private fun crashBuild(context: Context?) {
        try {
            // If no class has this name, ClassNotFoundException skips both configuration and
            // install. The cast to an Activity class is unchecked.
            val activity = Class.forName("com.pelralia.home.ui.activity.HomeActivity") as Class<out Activity>
            //配置参数
            CaocConfig.Builder.create()
                .backgroundMode(CaocConfig.BACKGROUND_MODE_SHOW_CUSTOM)
                .enabled(true)
                .showErrorDetails(false)
                .showRestartButton(true)
                .trackActivities(false)
                .minTimeBetweenCrashesMs(5000)
                .errorDrawable(R.mipmap.icon_app)
                .restartActivity(activity)
                .errorActivity(activity)
                .eventListener(CustomEventListener())
                .apply()
            //安装
            CustomActivityOnCrash.install(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only writes log entries for the three error-screen events. It takes no other action.
     */
    private class CustomEventListener : CustomActivityOnCrash.EventListener {
        override fun onLaunchErrorActivity() {
            Log.e("ZKBaseApplication", "程序崩溃回调")
        }

        override fun onRestartAppFromErrorActivity() {
            Log.e("ZKBaseApplication", "重启程序时回调")
        }

        override fun onCloseAppFromErrorActivity() {
            Log.e("ZKBaseApplication", "在崩溃提示页面关闭程序时回调")
        }
    }
}
