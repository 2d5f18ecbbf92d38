/*
 * Shows the user's profile screen, with logout, account cancellation and a privacy-policy link.
 * initData asks the view model for the detail and fills name, birthday and phone once the observed
 * state succeeds. Logout and cancellation each ask for confirmation in a dialog first. A
 * successful cancellation ends in the same outLogin path, which clears stored keys and restarts at
 * the phone login screen.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.os.Bundle
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityMineBinding
import com.pelralia.home.ui.dialog.CommonDialog
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel

class MineActivity : ZKBaseActivity<ActivityMineBinding, ZKHomeViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?) =
        R.layout.activity_mine

    override fun initVariableId() = BR.viewModel

    override fun initData() {
        binding.ivBack.singleClick { finish() }
        viewModel.getDetail()
        observeState(viewModel.detailData) {
            onSuccess {
                binding.tvName.text = it.nickName
                binding.tvBirthday.text = it.birthday
                // The phone number is appended straight after the label, with no separator.
                binding.tvPhone.text = "注册手机号${it.phoneNumber}"
            }
        }
        binding.btnOutLogin.singleClick {
            CommonDialog(this, "确定要退出吗？") {
                outLogin()
            }.show()
        }
        binding.tvDestroyed.singleClick {
            cancelAccount()
        }
        binding.tvPrivacy.singleClick {
            // 跳转到隐私政策页面
            startActivity(Intent(this@MineActivity,CommonWebActivity::class.java)
                .putExtra("url","https://static.app.example/web/html/privacy-policy.html")
                .putExtra("title","隐私政策"))
        }
    }

    private fun cancelAccount() {
        CommonDialog(this, "确定要注销该账号吗？") {
            viewModel.cancelAccount({
                // A responseCode of 0 counts as success; any other code shows the server's
                // message, or a fallback text when that message is empty.
                if (it.responseCode == 0) {
                    toast("注销成功")
                    outLogin()
                } else {
                    toast(it.responseMsg.ifEmpty { "注销失败" })
                }
            }, {
                // The second callback handles failed requests, showing errorMsg or the same
                // fallback.
                toast(it.errorMsg.ifEmpty { "注销失败" })
            })
        }.show()
    }

    private fun outLogin() {
        // All three stored keys are removed before leaving this screen.
        ZKSpUtil.getInstance().removeValue("USER")
        ZKSpUtil.getInstance().removeValue("sid")
        ZKSpUtil.getInstance().removeValue("isLogin")
        val intent = Intent(this@MineActivity, LoginPhoneActivity::class.java)
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back on the login screen cannot
        // return to earlier screens.
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        startActivity(intent)
        finish()
    }
}
