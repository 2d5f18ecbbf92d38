/*
 * Stacks a content view above a footer and shrinks the content by the footer's height while the
 * footer shows. It calls the load-more listener when the content cannot scroll further down. Three
 * paths reach checkLoadMore: a RecyclerView scrolling down, any other child's scroll change, and
 * an upward drag past the touch slop seen in onInterceptTouchEvent. The loading flag blocks repeat
 * calls until finishLoadMore() clears it. updateFooter then shows the loading text, shows the
 * no-more text once a load has run and load-more was later turned off, or hides the footer, and it
 * runs after each such flag change.
 */
package com.pelralia.common.widget.rlv.smartrefresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelralia.common.widget.rlv.smartrefresh.internal.RecyclerFooterView

/**
 * A list container with load-more: its first other child is the content, an optional
 * RecyclerFooterView child sits below it. When the content is scrolled (or dragged) to its end and
 * load-more is enabled, the load-more listener is called once until finishLoadMore(). There is no
 * pull-to-refresh gesture, so setEnableRefresh only records the setting.
 */
class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    private var enableLoadMore = true
    private var enableRefresh = true
    private var loading = false
    /**
     * Set on the first load-more and never cleared; it keeps the no-more footer off a list that
     * never loaded a page.
     */
    private var hasLoadedMore = false
    private var onLoadMoreListener: ((SmartRefreshLayout) -> Unit)? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f

    private val content: View?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !is RecyclerFooterView }
    private val footer: RecyclerFooterView?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is RecyclerFooterView } as RecyclerFooterView?

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only a downward scroll, with the content moving up, can reach the end.
            if (dy > 0) checkLoadMore()
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // Scroll detection is hooked as each child is added; a child that is neither the footer
        // nor a RecyclerView has its own scroll-change listener replaced here.
        when (child) {
            is RecyclerFooterView -> updateFooter()
            is RecyclerView -> child.addOnScrollListener(scrollListener)
            else -> child.setOnScrollChangeListener { _, _, _, _, _ -> checkLoadMore() }
        }
    }

    fun setOnLoadMoreListener(listener: (SmartRefreshLayout) -> Unit) {
        onLoadMoreListener = listener
    }

    fun setEnableLoadMore(enabled: Boolean) {
        enableLoadMore = enabled
        updateFooter()
    }

    fun setEnableRefresh(enabled: Boolean) {
        enableRefresh = enabled
    }

    fun finishLoadMore() {
        // The end is not checked again here, so a page too short to scroll waits for the next
        // scroll or drag before it asks for more.
        loading = false
        updateFooter()
    }

    /** Dragging up on content that cannot scroll further also asks for more. */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            // A positive downY minus y means the finger moved up: with a down at 500, a move to
            // 480 and a slop of 16, 20 > 16, so the end is checked.
            MotionEvent.ACTION_MOVE -> if (downY - ev.y > touchSlop) checkLoadMore()
        }
        // The layout never intercepts, so the content still receives every touch.
        return false
    }

    private fun checkLoadMore() {
        val view = content ?: return
        // canScrollVertically(1) is true while the content can still scroll further down, meaning
        // the end has not been reached.
        if (!enableLoadMore || loading || view.canScrollVertically(1)) return
        // The flag is set before the listener runs, so a listener that calls finishLoadMore()
        // synchronously is not undone afterwards.
        loading = true
        hasLoadedMore = true
        updateFooter()
        onLoadMoreListener?.invoke(this)
    }

    private fun updateFooter() {
        val footer = footer ?: return
        when {
            loading -> {
                footer.showLoading()
                footer.visibility = View.VISIBLE
            }
            !enableLoadMore && hasLoadedMore -> {
                footer.showNoMore()
                footer.visibility = View.VISIBLE
            }
            else -> footer.visibility = View.GONE
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        var footerHeight = 0
        // The footer is measured first, at full width and unbounded height, so its natural height
        // is known before the content is sized.
        footer?.takeIf { it.visibility != View.GONE }?.let {
            it.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            footerHeight = it.measuredHeight
        }
        content?.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec((height - footerHeight).coerceAtLeast(0), MeasureSpec.EXACTLY)
        )
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        var top = 0
        content?.let {
            // The content sits at the top and the footer starts at the content's measured bottom.
            it.layout(0, 0, width, it.measuredHeight)
            top = it.measuredHeight
        }
        footer?.takeIf { it.visibility != View.GONE }?.let { it.layout(0, top, width, top + it.measuredHeight) }
    }
}
