/*
 * Shows a progress dialog. In init, the current value of text is copied into the tvProgress label,
 * with a default upload message.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import android.widget.TextView
import com.pelralia.home.R

class ProgressDialog(mContext: Context, var text: String = "正在上传...") : BaseDialog(mContext) {

    override fun layoutId() = R.layout.dialog_progress

    private var tvProgress: TextView? = null

    override fun init() {
        tvProgress = findViewById(R.id.tvProgress)
        tvProgress?.text = text
    }
}
