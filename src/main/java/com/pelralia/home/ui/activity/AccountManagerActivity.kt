/*
 * Shows the signed-in account's phone number and offers two ways out, logging out and deleting the
 * account, each behind a confirmation dialog. initData styles the status and title bars and wires
 * the clicks. It then subscribes to viewModel.detailData and requests the details so the phone
 * field gets filled. Both confirmed paths end in outLogin; account deletion reaches it only on
 * success.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.os.Bundle
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.common.utils.visible
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityAccountManagerBinding
import com.pelralia.home.ui.dialog.CommonDialog
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel

class AccountManagerActivity : ZKBaseActivity<ActivityAccountManagerBinding, ZKHomeViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int =
        R.layout.activity_account_manager

    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        ZKStatusBarUtil.setDarkMode(this)
        ZKStatusBarUtil.setColor(this, resources.getColor(R.color.white))
        binding.baseTitleBar.baseTvTitle.text = "账号管理"
        binding.baseTitleBar.baseIvBack.singleClick {
            finish()
        }
        binding.baseTitleBar.baseTvRight.run {
            visible()
            text = "注销"
        }
        // The shared title bar's right-hand text view, made visible just above, acts here as the
        // delete-account button.
        binding.baseTitleBar.baseTvRight.singleClick {
            cancelAccount()
        }
        binding.tvLogout.singleClick {
            CommonDialog(this, "确定要退出吗？") {
                outLogin()
            }.show()
        }
        // Only the success state is handled, so if loading fails tvPhone keeps whatever the layout
        // shows.
        observeState(viewModel.detailData) {
            onSuccess {
                binding.tvPhone.text = it.phoneNumber
            }
        }
        viewModel.getDetail()
    }

    private fun cancelAccount() {
        CommonDialog(this, "确定要注销该账号吗？") {
            // The session is cleared only in the success callback. On failure the user stays
            // signed in and sees the server message, or a fallback text when that message is
            // empty.
            viewModel.cancelAccount({
                toast("注销成功")
                outLogin()
            }, {
                toast(it.errorMsg.ifEmpty { "注销失败" })
            })
        }.show()
    }

    // Clears the stored session and restarts at the login screen in a fresh task
    fun outLogin() {
        ZKSpUtil.getInstance().removeValue("USER")
        ZKSpUtil.getInstance().removeValue("sid")
        ZKSpUtil.getInstance().removeValue("isLogin")
        val intent = Intent(this@AccountManagerActivity, LoginPhoneActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the back stack, so pressing Back on the login
        // screen cannot return to this account screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
