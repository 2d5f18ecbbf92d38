package com.pelralia.home.ui.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * With a transparent status bar adjustResize no longer shrinks the window when the soft keyboard
 * opens. This resizes the activity's content view to the visible frame instead, so the focused
 * field stays above the keyboard, and gives it back its full height when the keyboard closes.
 */
class SoftHideKeyBoardUtil private constructor(activity: Activity) {

    private val childOfContent: View =
        activity.findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0)
    private var usableHeightPrevious = 0

    init {
        childOfContent.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow == usableHeightPrevious) return
        val fullHeight = childOfContent.rootView.height
        val keyboardHeight = fullHeight - usableHeightNow
        // More than a quarter of the screen hidden means the keyboard is open.
        childOfContent.layoutParams.height = if (keyboardHeight > fullHeight / 4) {
            usableHeightNow
        } else {
            FrameLayout.LayoutParams.MATCH_PARENT
        }
        childOfContent.requestLayout()
        usableHeightPrevious = usableHeightNow
    }

    /**
     * The bottom of the visible frame: the content is drawn from the top of the screen, under the
     * transparent status bar.
     */
    private fun computeUsableHeight(): Int {
        val r = Rect()
        childOfContent.getWindowVisibleDisplayFrame(r)
        return r.bottom
    }

    companion object {
        fun assistActivity(activity: Activity) {
            SoftHideKeyBoardUtil(activity)
        }
    }
}
