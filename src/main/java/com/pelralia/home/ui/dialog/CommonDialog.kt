/*
 * Shows a confirm dialog with a message, two labelled buttons and a close icon that can be hidden.
 * Each button runs its callback and then dismisses the dialog, so the callback gets the dialog
 * while it is still showing. Texts default to the Chinese cancel and confirm labels.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.pelralia.common.utils.setVisible
import com.pelralia.common.utils.singleClick
import com.pelralia.home.R

class CommonDialog(
    mContext: Context,
    var content: String,
    private var leftText: String = "取消",
    private var rightText: String = "确定",
    private var showClose: Boolean = true,
    private val leftClick: ((dialog: CommonDialog) -> Unit)? = null,
    private val rightClick: ((dialog: CommonDialog) -> Unit)

) : BaseDialog(mContext) {


    override fun layoutId(): Int {
        return R.layout.dialog_common
    }

    override fun init() {

        findViewById<TextView>(R.id.tvContent).text = content

        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        val tvSure = findViewById<TextView>(R.id.tvSure)

        tvCancel.text = leftText
        tvSure.text = rightText
        // leftClick is optional, so without it the cancel button only dismisses.
        tvCancel.setOnClickListener {
            leftClick?.invoke(this)
            dismiss()
        }

        val ivClose = findViewById<ImageView>(R.id.ivClose)
        // The close icon dismisses without calling either callback.
        ivClose.setOnClickListener {
            dismiss()
        }
        ivClose.setVisible(showClose)

        // rightClick is required, so the confirm button always calls it before it dismisses.
        findViewById<TextView>(R.id.tvSure).singleClick {
            rightClick.invoke(this)
            dismiss()
        }

    }
}
