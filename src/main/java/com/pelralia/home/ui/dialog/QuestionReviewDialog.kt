/*
 * Shows a two-button question dialog with content text and custom button labels. Each callback
 * receives the dialog itself. The left callback is optional, the right one is required, and both
 * buttons dismiss the dialog after their callback runs. isHappy swaps the background image, and
 * the horn view calls hornClick if one is given.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelralia.common.utils.singleClick
import com.pelralia.home.R

class QuestionReviewDialog(
    mContext: Context,
    var content: String,
    private var leftText: String = "确定",
    private var rightText: String = "取消",
    private var isHappy: Boolean = false,
    private val leftClick: ((QuestionReviewDialog) -> Unit)? = null,
    private val rightClick: (QuestionReviewDialog) -> Unit,
    private val hornClick: ((QuestionReviewDialog) -> Unit)? = null
) : BaseDialog(mContext) {

    override fun layoutId() = R.layout.dialog_question_review

    override fun init() {
        findViewById<TextView>(R.id.tvContent).text = content
        findViewById<View>(R.id.viewHorn).setOnClickListener { hornClick?.invoke(this) }

        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        val tvSure = findViewById<TextView>(R.id.tvSure)
        val ivBg = findViewById<ImageView>(R.id.ivBg)
        if (isHappy) ivBg.setImageResource(R.drawable.dialog_bg_dog4)

        tvCancel.text = leftText
        tvSure.text = rightText

        // Uses a plain click listener, while the right button goes through singleClick.
        tvCancel.setOnClickListener {
            leftClick?.invoke(this)
            dismiss()
        }

        // Looks up tvSure again rather than reusing the tvSure variable.
        findViewById<TextView>(R.id.tvSure).singleClick {
            rightClick.invoke(this)
            dismiss()
        }
    }
}
