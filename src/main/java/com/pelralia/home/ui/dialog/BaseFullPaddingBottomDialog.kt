package com.pelralia.home.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet as wide as the screen with no padding around it: the layout's own background is
 * the only one shown. Subclasses supply the layout and their setup, which runs once the layout is
 * set.
 */
abstract class BaseFullPaddingBottomDialog(context: Context) : BottomSheetDialog(context) {

    abstract fun layoutId(): Int

    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = layoutInflater.inflate(layoutId(), null)
        setContentView(content)
        // The sheet container around the layout draws a white card by default.
        (content.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.decorView.setPadding(0, 0, 0, 0)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        init()
    }
}
