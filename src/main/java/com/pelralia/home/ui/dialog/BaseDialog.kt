package com.pelralia.home.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.pelralia.home.R

/**
 * Subclasses supply their layout and their setup, which runs once the layout is set, so
 * findViewById finds its views there. Like BaseDataBindingDialog, the dialog can only be closed
 * from its own views unless a subclass turns cancelling on.
 */
abstract class BaseDialog(context: Context) : Dialog(context, R.style.CustomDialog) {

    abstract fun layoutId(): Int

    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setContentView(layoutId())
        init()
    }
}
