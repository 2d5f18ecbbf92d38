/*
 * Builds the consent text with two clickable spans and forwards every tap to the single
 * onClickBottomListener: the spans call its protocol methods, and the two buttons call cancel or
 * positive. BaseDialog runs init after setting dialog_protocol, so the views looked up here
 * already exist.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.pelralia.common.utils.singleClick
import com.pelralia.home.R

/**
 * The agreement dialog shown on first launch: the text links to the user agreement and the
 * privacy policy, and the two buttons refuse or agree. It can only be left through its buttons;
 * what each one does is up to onClickBottomListener.
 */
class ProtocolDialog(mContext: Context) : BaseDialog(mContext) {

    interface OnClickBottomListener {
        fun onCancelClick()
        fun onPositiveClick()
        fun onClickUserProtocol()
        fun onClickPrivacyProtocol()
    }

    /**
     * The listener is read at tap time, so it may be set after the dialog is shown; while it is
     * null, taps do nothing.
     */
    var onClickBottomListener: OnClickBottomListener? = null

    override fun layoutId() = R.layout.dialog_protocol

    override fun init() {
        val userProtocol = "《用户协议》"
        val privacyProtocol = "《隐私政策》"
        // Each title is appended with its own span, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the text
        // appended after it from joining the link.
        val text = SpannableStringBuilder()
            .append("欢迎使用${context.getString(R.string.app_name)}！在使用前，请仔细阅读并充分理解")
            .append(userProtocol, link { onClickBottomListener?.onClickUserProtocol() }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("和")
            .append(privacyProtocol, link { onClickBottomListener?.onClickPrivacyProtocol() }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("。我们只会为提供学习服务收集和使用必要的信息。点击“同意”即表示你已阅读并同意上述协议。")
        findViewById<TextView>(R.id.tvProtocolContent).apply {
            // Without LinkMovementMethod, the TextView would not pass taps on to the
            // ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
            // This removes the coloured box drawn behind a link while it is pressed.
            highlightColor = Color.TRANSPARENT
            this.text = text
        }
        findViewById<TextView>(R.id.tvProtocolCancel).singleClick {
            onClickBottomListener?.onCancelClick()
        }
        findViewById<TextView>(R.id.tvProtocolAgree).singleClick {
            onClickBottomListener?.onPositiveClick()
        }
    }

    private fun link(onClick: () -> Unit) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            // Links are drawn in this blue and without the default underline.
            ds.color = Color.parseColor("#FF03BCF5")
            ds.isUnderlineText = false
        }
    }
}
