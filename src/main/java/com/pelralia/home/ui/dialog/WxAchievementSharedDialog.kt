/*
 * Presents a bottom-sheet dialog for sharing a question achievement page to WeChat, either to a
 * friend or to the moments timeline. Each share button calls shareToWX with 0 or 1. That call
 * dismisses the dialog, builds a link from the app host, the questionId and the stored user id,
 * checks that WeChat is installed and sends a web share. Its Boolean result goes to the matching
 * callback together with the dialog. show makes the sheet full-screen and expanded.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelralia.common.constant.ZKConstant
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.home.R
import com.pelralia.home.ui.utils.ShareToWxUtils

/**
 * questionId feeds the share link, questionName feeds the share title and imgUrl is passed along
 * as the share image.
 */
class WxAchievementSharedDialog constructor(
    val mContext: Context,
    val questionId: Int,
    val questionName: String,
    val imgUrl: String,
    onFriendClick: (dialog: WxAchievementSharedDialog, isShared: Boolean) -> Unit,
    onMomentClick: (dialog: WxAchievementSharedDialog, isShared: Boolean) -> Unit
) : BaseFullPaddingBottomDialog(mContext) {

    private val onFriendClick = onFriendClick
    private val onMomentClick = onMomentClick
    override fun layoutId(): Int {
        return R.layout.dialog_wx_share
    }

    override fun init() {
        // The sheet closes both on a tap outside and on back.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initView()
        initListener()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tvCancel)?.apply {
            singleClick {
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tvFriend)?.apply {
            singleClick {
                // shareToWX is evaluated as the argument first, so the dialog is already dismissed
                // when onFriendClick runs, and isShared is false when WeChat is missing.
                onFriendClick.invoke(this@WxAchievementSharedDialog, shareToWX(this@WxAchievementSharedDialog.context, 0))
            }
        }
        findViewById<TextView>(R.id.tvMoment)?.apply {
            singleClick {
                onMomentClick.invoke(this@WxAchievementSharedDialog, shareToWX(this@WxAchievementSharedDialog.context, 1))
            }
        }
    }

    // req: 0 shares to a WeChat friend, 1 to the moments timeline; returns whether sharing started
    private fun shareToWX(context: Context, req: Int): Boolean {
        // Dismissal happens before the install check, so the dialog closes even when the method
        // returns false.
        dismiss()
        val bean = ZKSpUtil.getInstance().userBean
        val shareSchema =
            "${ZKConstant.ZKHost.APP_HOST}page/questionShare.html?questionId=$questionId&userId=${bean.id}"
        if (!ShareToWxUtils.isWeixinAvilible(context)) {
            toast("请先安装微信")
            return false
        }
        // The title embeds the user's nickname and the question name in 《》.
        ShareToWxUtils.shareWebToWx(
            context, req, shareSchema,
            imgUrl,
            "今天，${bean.nickName}成功通过了思维导引的挑战《$questionName》，一起看看他的精彩表现！",
            ""
        )
        return true
    }

    override fun show() {
        super.show()
        val window = window
        if (window != null) {
            val lp: WindowManager.LayoutParams = window.attributes
            lp.gravity = Gravity.CENTER
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = lp
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // Setting STATE_EXPANDED makes the bottom sheet open fully rather than at its peek
            // height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
        }
    }

    private fun initView() {

    }
}
