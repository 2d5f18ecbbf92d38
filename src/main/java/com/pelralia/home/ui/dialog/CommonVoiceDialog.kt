/*
 * Shows a titled prompt with a horn view and two buttons. Each button runs its callback before it
 * dismisses; the horn only calls hornClick and leaves the dialog open, so it can be tapped again.
 * Two flags change only the look: isHappy swaps the background image, and isReverse swaps the
 * button styles. The title defaults to a Chinese heading.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelralia.common.utils.singleClick
import com.pelralia.home.R

class CommonVoiceDialog(
    mContext: Context,
    var content: CharSequence,
    private var leftText: String = "取消",
    private var rightText: String = "确定",
    private var isHappy: Boolean = false,
    private val leftClick: ((dialog: CommonVoiceDialog) -> Unit)? = null,
    private val rightClick: ((dialog: CommonVoiceDialog) -> Unit),
    private val hornClick: ((dialog: CommonVoiceDialog) -> Unit)? = null,
    private val isReverse: Boolean = false,
    val title: String = "温馨提示"

) : BaseDialog(mContext) {


    override fun layoutId(): Int {
        return R.layout.dialog_common_voice
    }

    override fun init() {

        findViewById<TextView>(R.id.tvContent).text = content
        val viewHorn = findViewById<View>(R.id.viewHorn)
        viewHorn.setOnClickListener {
            hornClick?.invoke(this)

        }
        findViewById<TextView>(R.id.tvTitle).text = title

        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        val tvSure = findViewById<TextView>(R.id.tvSure)

        val ivBg = findViewById<ImageView>(R.id.ivBg)
        // When isHappy is false, the layout's own background image stays.
        if (isHappy) {
            ivBg.setImageResource(R.drawable.dialog_bg_dog4)
        }

        // With isReverse, cancel gets the confirm-style background with white text, and confirm
        // gets the voice style with black text. Otherwise the layout's styles stay.
        if (isReverse) {
            tvCancel.setBackgroundResource(R.drawable.shape_dialog_btn_sure)
            tvCancel.setTextColor(Color.WHITE)

            tvSure.setBackgroundResource(R.drawable.shape_dialog_btn_sure_voice)
            tvSure.setTextColor(Color.BLACK)
        }

        tvCancel.text = leftText
        tvSure.text = rightText
        // Without leftClick, the cancel button only dismisses.
        tvCancel.setOnClickListener {
            leftClick?.invoke(this)
            dismiss()
        }

        findViewById<TextView>(R.id.tvSure).singleClick {
            rightClick.invoke(this)
            dismiss()
        }

    }
}
