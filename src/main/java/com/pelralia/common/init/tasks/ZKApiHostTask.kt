/*
 * Picks the API base host at startup, builds the upload endpoints from it, and then hands control
 * to the next task in the chain. Release builds always use the release host. Other builds read a
 * stored "apiHost" choice.
 */
package com.pelralia.common.init.tasks

import android.text.TextUtils

import com.pelralia.common.constant.ZKConstant
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.core.constant.GlobalConstant
import com.pelralia.core.init.ZKIInitTask
import com.pelralia.core.init.ZKInitTaskProduct
import com.pelralia.core.log.ZKLog

/**
 * 类描述 设置接口域名配置项
 *
 */
class ZKApiHostTask : ZKIInitTask {
    override fun exe(chain: ZKIInitTask.Chain?): ZKInitTaskProduct? {
        // Stays empty in release builds, and getApiHost maps that empty value to the release host.
        var type = ""
        if (!GlobalConstant.isRelease) {
            //非正式版设置接口域名
            type = ZKSpUtil.getInstance().getStringValue("apiHost")
            if (TextUtils.isEmpty(type)) type = "RELEASE"
        }
        ZKConstant.ZKHost.APP_HOST = getApiHost(type)
        // These URLs are built by plain concatenation, so they must be set after APP_HOST to
        // follow the chosen host.
        ZKConstant.ZKHost.UPLOAD_HEADER = ZKConstant.ZKHost.APP_HOST + "user/uploadHeadImg"
        ZKConstant.ZKHost.UPLOAD_RECORD = ZKConstant.ZKHost.APP_HOST + "audio/uploadRecording"
        ZKLog.d("task Env=release 域名=" + ZKConstant.ZKHost.APP_HOST)
        return chain?.process()
    }

    /**
     * Only TEST selects the test host. Any other value, including unknown strings, gives the
     * release host.
     */
    private fun getApiHost(type: String): String {
        return if (ZKConstant.ZKHost.TEST == type) {
            ZKConstant.ZKHost.TEST_HOST
        } else if (ZKConstant.ZKHost.RELEASE == type) {
        ZKConstant.ZKHost.RELEASE_HOST
         } else {
            ZKConstant.ZKHost.RELEASE_HOST
        }
    }
}
