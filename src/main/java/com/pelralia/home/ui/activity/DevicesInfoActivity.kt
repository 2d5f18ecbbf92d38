/*
 * Shows read-only device details (app version, model, OS release, network type) under a white
 * status bar with dark icons. It also has a hidden gesture: five quick taps on the network label
 * store "proxies_allowed" = true in ZKSpUtil. The lastClickTime and clickCount fields carry the
 * tap state between clicks.
 */
package com.pelralia.home.ui.activity

import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.utils.ZKDeviceInfoUtils
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityDeviceinfoBinding
import com.pelralia.home.ui.utils.YUtils
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel

class DevicesInfoActivity  : ZKBaseActivity<ActivityDeviceinfoBinding, ZKHomeViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_deviceinfo
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    // 用于判断是否连续快速点击
    private var lastClickTime = 0L
    // 计数器
    private var clickCount = 0
    // 设置点击间隔阈值，单位毫秒。如果两次点击间隔小于该值，则认为是连续快速点击。
    private val CLICK_INTERVAL = 1000L  // 1秒
    override fun initData() {
        ZKStatusBarUtil.setDarkMode(this)
        ZKStatusBarUtil.setColor(this, resources.getColor(R.color.white))
        binding.baseTopBar.baseTvTitle.text ="设备管理"
        binding.baseTopBar.baseIvBack.singleClick {
            finish()
        }

        binding.tvVersionValue.text = YUtils.getAppVersion(applicationContext)
        binding.tvDevicesTypeValue.text = Build.MODEL
        binding.tvSysVersionValue.text = Build.VERSION.RELEASE
        binding.tvNetworkValue.text = ZKDeviceInfoUtils.getNetworkType(applicationContext)

        binding.tvNetworkKey.setOnClickListener {

            // elapsedRealtime is monotonic, so changing the wall clock cannot fake or break a tap
            // sequence.
            val now = SystemClock.elapsedRealtime()
            // Taps at 0, 400, 800, 1200 and 1600 ms raise the count 1→5 and set the flag. The
            // first tap ever always lands in the else branch, because lastClickTime starts at 0. A
            // gap of 1000 ms or more restarts the count at 1.
            if (now - lastClickTime < CLICK_INTERVAL) {
                clickCount++
                if (clickCount == 5) {
                    // 达到连续五次时，执行相关逻辑
                    toast("ok")
                    // The count then goes back to 0, so setting the flag again takes five more
                    // quick taps.
                    ZKSpUtil.getInstance().setBooleanValue("proxies_allowed",true)
                    // 重置计数器（可选）
                    clickCount = 0
                }
            } else {
                // 不满足连续快速点击条件时，重置计数器
                clickCount = 1
            }
            // Updated on every tap, so the 1-second limit applies between each pair of taps, not
            // to the whole sequence.
            lastClickTime = now
        }
    }
}
