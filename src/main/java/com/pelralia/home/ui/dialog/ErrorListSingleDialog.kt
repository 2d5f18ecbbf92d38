/*
 * Shows an error message with a single forward arrow, ivNext, which runs sureClick and then
 * dismisses. The horn view runs hornClick and leaves the dialog open. isShowCloseBtn sets whether
 * the close icon is visible, and isHappy swaps the background image.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelralia.common.utils.setVisible
import com.pelralia.home.R

class ErrorListSingleDialog(
    mContext: Context,
    var content: String,
    var isShowCloseBtn: Boolean = true,
    private var isHappy: Boolean = false,
    private val sureClick: ((dialog: ErrorListSingleDialog) -> Unit),
    private val hornClick: ((dialog: ErrorListSingleDialog) -> Unit)? = null

) : BaseDialog(mContext) {


    override fun layoutId(): Int {
        return R.layout.dialog_error_list_single
    }

    override fun init() {

        findViewById<TextView>(R.id.tvContent).text = this.content

        // A missing hornClick makes a horn tap do nothing.
        findViewById<View>(R.id.viewHorn).setOnClickListener {
            hornClick?.invoke(this)
        }
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        ivClose.setVisible(isShowCloseBtn)
        // Closing this way skips sureClick.
        ivClose.setOnClickListener {
            dismiss()
        }
        if (isHappy) {
            findViewById<ImageView>(R.id.ivBg).setImageResource(R.drawable.dialog_bg_dog4)
        }


        // The dialog closes only after sureClick returns.
        findViewById<ImageView>(R.id.ivNext).setOnClickListener {
            sureClick.invoke(this)
            dismiss()
        }

    }
}
