/*
 * Shows a static review tip from its layout, which only its close icon dismisses, through
 * singleClick.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import android.widget.ImageView
import com.pelralia.common.utils.singleClick
import com.pelralia.home.R

class ReviewTipDialog(mContext: Context) : BaseDialog(mContext) {
    override fun layoutId() = R.layout.dialog_review_tip

    override fun init() {
        findViewById<ImageView>(R.id.ivClose).singleClick { dismiss() }
    }
}
