/*
 * Lets the user type a problem description and submit it. An empty input is rejected with a toast.
 * Otherwise a loading dialog is shown for 300 ms, then a success toast appears and the screen
 * closes.
 */
package com.pelralia.home.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityReportBinding
import com.pelralia.home.ui.viewmodel.LoginViewModel

class ReportActivity : ZKBaseActivity<ActivityReportBinding, LoginViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?)= R.layout.activity_report
    override fun initVariableId() = BR.viewModel

    override fun initData() {
        binding.ivBack.singleClick {
            finish()
        }
        binding.ivCommit.singleClick {
            // length() counts characters, so text made only of spaces still passes this check.
            if (binding.textInput.length() == 0){
                toast("问题描述不能为空，请填写后再提交")
                return@singleClick
            }
            showDialog("")
            val delayMillis = 300L
            // Posting to the main looper runs the dismiss, toast and finish on the UI thread after
            // the delay.
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                dismissDialog()
                toast("提交成功")
                finish()
            },delayMillis)
        }
    }

}
