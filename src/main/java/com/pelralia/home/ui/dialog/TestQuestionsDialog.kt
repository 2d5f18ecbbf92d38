/*
 * Shows a two-button dialog whose explanation text highlights the two button labels, and passes
 * clicks to callbacks supplied by the caller. init finds the views and wires the horn view. It
 * then builds a SpannableString with spans over each label's character range, and finally attaches
 * the button listeners. Both buttons invoke their callback and then dismiss, while the horn
 * callback leaves the dialog open.
 */
package com.pelralia.home.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import com.pelralia.common.utils.singleClick
import com.pelralia.home.R

/**
 * Only rightClick is required; leftClick and hornClick default to null and are skipped through
 * ?.invoke when absent.
 */
class TestQuestionsDialog constructor(mContext: Context,
                                      leftClick: ((dialog: TestQuestionsDialog) -> Unit)? = null,
                                      rightClick: (dialog: TestQuestionsDialog) -> Unit,
                                      hornClick: ((dialog: TestQuestionsDialog) -> Unit)? = null) : BaseDialog(mContext) {

    private val leftClick = leftClick
    private val rightClick = rightClick
    private val hornClick = hornClick

    override fun layoutId(): Int {
        return R.layout.dialog_test_question
    }

    override fun init() {
        var tvCancel = findViewById<TextView>(R.id.tvCancel)
        var tvSure = findViewById<TextView>(R.id.tvSure)
        var viewHorn = findViewById<View>(R.id.viewHorn)
        viewHorn.setOnClickListener {
            hornClick?.invoke(this)
        }
        var text = "真棒，你自己做对了这道题目！如果你已经掌握了这道题目的思路，可以点击左边的「测试」按钮，通过练习题来检测一下自己。你也可以点击右边的「继续」按钮，探究这道题目的思考过程。"
        var colorText = SpannableString(text)
        // Highlight the two button names inside the explanation text
        var test = "「测试」"
        // The label is a substring of the literal text, so indexOf finds its first occurrence; the
        // span covers [testIndex, testIndex + 4).
        var testIndex = text.indexOf(test)
        colorText.setSpan(ForegroundColorSpan(Color.parseColor("#FF000000")),
                testIndex,
                testIndex + test.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The 「测试」 label gets black color plus bold, while 「继续」 below gets only a color span.
        colorText.setSpan(StyleSpan(Typeface.BOLD), testIndex, testIndex + test.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        var continueStr = "「继续」"
        var continueIndex = text.indexOf(continueStr)
        colorText.setSpan(ForegroundColorSpan(Color.parseColor("#FF2ED7EE")),
                continueIndex,
                continueIndex + continueStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tvContent).setText(colorText)

        // The callback runs before dismiss, so the caller sees the dialog still showing.
        tvCancel.setOnClickListener {
            leftClick?.invoke(this)
            dismiss()
        }
        tvSure.singleClick {
            rightClick.invoke(this)
            dismiss()
        }
    }

}
