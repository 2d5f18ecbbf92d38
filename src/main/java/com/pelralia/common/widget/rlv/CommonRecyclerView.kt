package com.pelralia.common.widget.rlv

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelralia.common.utils.gone
import com.pelralia.common.utils.visible
import com.pelralia.common.widget.rlv.adapter.BaseQuickAdapter
import com.pelralia.common.widget.rlv.smartrefresh.SmartRefreshLayout
import com.pelralia.common.widget.rlv.smartrefresh.internal.RecyclerFooterView
import com.pelralia.core.http.httpbase.exception.AppException

/**
 * A paged list: a RecyclerView with a load-more footer and a "no data" text. The page callback
 * asks for page 1 on refresh and for the next page when the list is scrolled to its end; the
 * caller answers with setListData (a page of items) or setAppException (a failure).
 */
class CommonRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val rlvData: RecyclerView = RecyclerView(context)
    private val footerView = RecyclerFooterView(context)
    private val refreshLayout = SmartRefreshLayout(context)
    private val noDataView = TextView(context)

    private var adapter: BaseQuickAdapter<*, *>? = null
    private var onPage: ((page: Int) -> Unit)? = null
    private var page = 1
    private var loadingMore = false

    /** A page shorter than this is the last one. */
    var pageSize = 30

    var layoutManager: RecyclerView.LayoutManager?
        get() = rlvData.layoutManager
        set(value) {
            rlvData.layoutManager = value
        }

    init {
        refreshLayout.addView(rlvData, ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        refreshLayout.addView(footerView, ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener {
            loadingMore = true
            onPage?.invoke(page + 1)
        }
        addView(refreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        noDataView.gravity = Gravity.CENTER
        noDataView.setTextColor(Color.GRAY)
        noDataView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        noDataView.text = "暂无数据"
        noDataView.gone()
        addView(noDataView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setAdapter(adapter: BaseQuickAdapter<*, *>) {
        this.adapter = adapter
        rlvData.adapter = adapter
    }

    /**
     * Sets the page callback; with autoRefresh page 1 is asked for at once.
     */
    fun setiCommonRecyclerView(autoRefresh: Boolean, onPage: (page: Int) -> Unit) {
        this.onPage = onPage
        if (autoRefresh) setAutoRefresh()
    }

    /** Reloads from page 1. */
    fun setAutoRefresh() {
        page = 1
        loadingMore = false
        onPage?.invoke(1)
    }

    /**
     * A page of items: the answer to the last page asked for. Page 1 replaces the list, later
     * pages are appended.
     */
    fun <T> setListData(list: List<T>) {
        @Suppress("UNCHECKED_CAST")
        val adapter = adapter as? BaseQuickAdapter<T, *> ?: return
        if (loadingMore) {
            page++
            adapter.addData(list)
        } else {
            page = 1
            adapter.setList(list)
        }
        loadingMore = false
        refreshLayout.finishLoadMore()
        refreshLayout.setEnableLoadMore(list.size >= pageSize)
        if (adapter.itemCount == 0) noDataView.visible() else noDataView.gone()
    }

    /** The last page asked for failed: the list stays as it was and can ask again. */
    fun setAppException(ex: AppException) {
        loadingMore = false
        refreshLayout.finishLoadMore()
    }

    fun setNoDataText(text: String) {
        noDataView.text = text
    }

    fun setFooterText(text: String) {
        footerView.setNoMoreText(text)
    }
}
