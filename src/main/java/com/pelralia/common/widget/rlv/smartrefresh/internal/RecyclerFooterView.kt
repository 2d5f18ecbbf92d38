package com.pelralia.common.widget.rlv.smartrefresh.internal

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

import com.pelralia.common.utils.dp

/**
 * The load-more footer of a list: "加载中..." while a page loads, "没有更多了" (or the text set
 * with setNoMoreText) at the end.
 */
class RecyclerFooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    private var noMoreText = "没有更多了"

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.GRAY)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        setPadding(0, 12.dp, 0, 12.dp)
        text = "加载中..."
    }

    fun showLoading() {
        text = "加载中..."
    }

    fun showNoMore() {
        text = noMoreText
    }

    fun setNoMoreText(text: String) {
        noMoreText = text
    }
}
