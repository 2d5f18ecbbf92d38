/*
 * Shows the settings screen: a title bar with a back button, rows that open the device info and
 * account management screens, and a version update row. setUpdate runs in initData before the
 * click handlers are set. It parses the update info cached in shared preferences under
 * "updateInfo" into updateInfo and shows the tip and red dot when a newer version is known.
 * Clicking the version row checks that same field again and either starts a DownloadManager
 * download or shows the up-to-date toast.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.azhon.appupdate.manager.DownloadManager
import com.azhon.appupdate.util.ApkUtil
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.utils.ZKGsonUtils
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.UpdateInfo
import com.pelralia.home.databinding.ActivitySettingBinding
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel

class SettingActivity :
    ZKBaseActivity<ActivitySettingBinding, ZKHomeViewModel>() {
    /**
     * Null until setUpdate runs, and stays null when nothing is cached or the cached JSON cannot
     * be parsed.
     */
    private var updateInfo: UpdateInfo? = null
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_setting
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        ZKStatusBarUtil.setDarkMode(this)
        ZKStatusBarUtil.setColor(this, resources.getColor(R.color.white))
        binding.baseTitleBar.baseTvTitle.setText("设置")
        setUpdate()
        binding.baseTitleBar.baseIvBack.singleClick {
            finish()
        }
        binding.tvDevices.singleClick {
            startActivity(Intent(this, DevicesInfoActivity::class.java))
        }
        binding.tvAccount.singleClick {
            startActivity(Intent(this, AccountManagerActivity::class.java))
        }
        binding.clVersionUpdate.singleClick {
            updateInfo?.let {
                // Compares the installed version code with the cached one. For example, installed
                // 12 and cached 13 starts the update, while 13 and 13 shows the toast.
                if (ApkUtil.getVersionCode(this) < it.versionCode) {
                    startUpdate(it)
                } else {
                    toast("已经是最新版了")
                }
            } ?: run {
                toast("已经是最新版了")
            }
        }

    }

    /**
     * Reified so T::class.java can be passed to Gson. Returns null for null or blank input, for a
     * value that is just an empty quoted JSON string, and for any parse exception, so callers only
     * need to handle null.
     */
    inline fun <reified T> fromJson(json: String?): T? {
        return if (json.isNullOrBlank() || json == "\"\"") {
            null
        } else try {
            ZKGsonUtils.getGsonInstance().fromJson(json, T::class.java)
        } catch (e: Exception) {
            null
        }
    }

    private fun setUpdate() {
        updateInfo = fromJson(ZKSpUtil.getInstance().getStringValue("updateInfo"))
        updateInfo?.let {
            // Only a strictly higher cached version code reveals the tip and red dot; otherwise
            // they keep their layout visibility.
            if (ApkUtil.getVersionCode(this) < it.versionCode) {
                binding.tvVersionTip.visibility = View.VISIBLE
                binding.viewRedPoint.visibility = View.VISIBLE
            }
        }
    }

    private fun startUpdate(updateInfo: UpdateInfo) {
        val manager = DownloadManager.Builder(this).run {
            apkUrl(updateInfo.updateAppUrl)
            // The file name joins the app name, "v", the version name and ".apk". For example,
            // appVersion "2.1.0" gives "<app name>v2.1.0.apk".
            apkName(resources.getString(R.string.app_name) + "v" + updateInfo.appVersion + ".apk")
            smallIcon(R.mipmap.icon_app)
            showNewerToast(true)
            apkVersionCode(updateInfo.versionCode)
            apkVersionName(updateInfo.appVersion)
            apkDescription(updateInfo.updateInfo)
            enableLog(true)
            jumpInstallPage(true)
            dialogButtonTextColor(Color.WHITE)
            showNotification(true)
            showBgdToast(true)
            dialogProgressBarColor(resources.getColor(R.color.app_update_progress))

            build()
        }
        manager.download()
    }

}
