/*
 * Shows a single-button dialog with content text. The next button runs sureClick and then
 * dismisses. The close icon only dismisses, and isShowCloseBtn controls whether it is visible.
 * isHappy swaps the background, and hornClick is optional.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelralia.common.utils.setVisible
import com.pelralia.home.R

class SingleDialog(
    mContext: Context,
    var content: String,
    var isShowCloseBtn: Boolean = true,
    private var isHappy: Boolean = false,
    private val sureClick: (SingleDialog) -> Unit,
    private val hornClick: ((SingleDialog) -> Unit)? = null
) : BaseDialog(mContext) {

    override fun layoutId() = R.layout.dialog_single

    override fun init() {
        findViewById<TextView>(R.id.tvContent).text = content
        findViewById<View>(R.id.viewHorn).setOnClickListener { hornClick?.invoke(this) }
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        ivClose.setVisible(isShowCloseBtn)
        ivClose.setOnClickListener { dismiss() }
        val ivBg = findViewById<ImageView>(R.id.ivBg)
        if (isHappy) ivBg.setImageResource(R.drawable.dialog_bg_dog4)

        // sureClick runs before dismiss, so the callback still sees the dialog as showing.
        findViewById<TextView>(R.id.ivNext).setOnClickListener {
            sureClick.invoke(this)
            dismiss()
        }
    }
}
