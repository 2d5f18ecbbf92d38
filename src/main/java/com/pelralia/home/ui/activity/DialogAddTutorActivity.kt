package com.pelralia.home.ui.activity

import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.singleClick
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityDialogAddTutorBinding
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel

/**
 * Dialog-styled screen with a tutor's WeChat QR code (extra "qrCode") and poster (extra
 * "smallPostUrl"). For a VIP (extra "isVip") it also joins the tutor's group (extra "id", the
 * teacher id as text); the poster the server answers with then replaces the one passed in. The
 * close icon ends the screen.
 */
class DialogAddTutorActivity : ZKBaseActivity<ActivityDialogAddTutorBinding, ZKHomeViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_dialog_add_tutor
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        val teacherId = intent.getStringExtra("id") ?: ""
        val isVip = intent.getBooleanExtra("isVip", false)
        loadImage(binding.ivQrCode, intent.getStringExtra("qrCode"))
        loadImage(binding.ivPoster, intent.getStringExtra("smallPostUrl"))
        binding.tvTip.text = if (isVip) {
            "微信扫一扫二维码，添加你的专属辅导老师"
        } else {
            "微信扫一扫二维码，添加辅导老师"
        }
        binding.ivClose.singleClick {
            finish()
        }

        observeState(viewModel.smallPostUrl) {
            onSuccess {
                if (it.isNotEmpty()) loadImage(binding.ivPoster, it)
            }
        }
        // The id is "null" when the caller had no teacher data.
        if (isVip && teacherId.isNotEmpty() && teacherId != "null") {
            viewModel.addGrouping(teacherId)
        }
    }

    private fun loadImage(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) return
        Glide.with(this).load(url).into(imageView)
    }

    override fun finish() {
        super.finish()
        // Opened without animation, so it closes without one too.
        overridePendingTransition(0, 0)
    }
}
