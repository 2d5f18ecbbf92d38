/*
 * Base fragment that shows a paged list in a fixed layout holding a status view and a
 * CommonRecyclerView. Subclasses supply the adapter and implement doGetData, which must end by
 * calling onGetDataSuccess or onGetDataFailed. getData records whether the request is for a later
 * page and shows loading while the status view is still on screen. The first time the fragment
 * becomes visible it requests page 1, unless isGetDataOnFirstVisible is overridden. The list's own
 * page callback and the retry button also call getData, and item clicks and long clicks go to
 * overridable hooks, each in two forms: with and without position.
 */
package com.pelralia.common.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelralia.common.R
import com.pelralia.common.base.viewmodel.ZKBaseViewModel
import com.pelralia.common.databinding.CommonFragmentBaseListBinding
import com.pelralia.common.utils.ZKToastUtils
import com.pelralia.common.utils.gone
import com.pelralia.common.utils.isVisible
import com.pelralia.common.utils.visible
import com.pelralia.common.widget.rlv.CommonRecyclerView
import com.pelralia.common.widget.rlv.adapter.BaseQuickAdapter
import com.pelralia.core.http.httpbase.exception.AppException

/**
 * 包含有RecyclerView的通用列表fragment
 */
abstract class ZKBaseListFragment<T, V : ZKBaseViewModel<*>> : ZKBaseFragment<CommonFragmentBaseListBinding, V>() {

    companion object {
        const val PAGE_SIZE = 30
    }

    abstract fun getAdapter(): BaseQuickAdapter<T, *>

    final override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.common_fragment_base_list
    }

    override fun onFragmentFirstVisible() {
        if (isGetDataOnFirstVisible()) getData()
    }

    override fun initData() {
        initList()
        initRemainViews()
        customList(binding.list)
    }

    private fun initRemainViews() {
        binding.statusView.setReLoadClickListener {
            getData()
        }
    }

    private fun initList() {
        val adapter = getAdapter()

        binding.list.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setAdapter(getAdapter())
            // The list calls back with a page number, which goes straight to getData.
            setiCommonRecyclerView(false) {
                getData(it)
            }

            // Both click hooks run on every click, the form without position first.
            adapter.setOnItemClickListener { _, _, position ->
                onItemClick(adapter.getItem(position))
                onItemClick(adapter.getItem(position), position)
            }
            // Both long-click hooks run, but the lambda yields only the position form's result,
            // which is true by default.
            adapter.setOnItemLongClickListener { _, _, position ->
                onItemLongClick(adapter.getItem(position))
                onItemLongClick(adapter.getItem(position), position)
            }

        }
    }

    /**
     * True while a page other than 1 is loading; onGetDataSuccess reads it to decide whether to
     * scroll back to the top.
     */
    private var isLoadMore = false
    fun getData(pageNo: Int = 1) {
        // getData() or getData(1) is a fresh load and sets this to false; getData(3) sets it to
        // true.
        isLoadMore = pageNo != 1
        // Loading is shown only while the status view is still visible, which is before the first
        // success hides it; once it is gone, no status loading appears.
        if (binding.statusView.isVisible()) {
            binding.statusView.showLoading()
        }
        doGetData(pageNo)
    }

    /**
     * 刷新数据
     */
    protected fun refreshData() {
        binding.list.setAutoRefresh()
    }

    protected fun onGetDataSuccess(data: List<T>) {
        onBeforeUpdateData()
        binding.statusView.gone()
        binding.list.visible()


        binding.list.setListData(data)
        // A fresh page-1 load jumps to the first row; a later page keeps the current scroll
        // position.
        if (!isLoadMore) binding.list.rlvData.scrollToPosition(0)


        onAfterUpdateData()
    }


    protected fun onGetDataFailed(ex: AppException) {
        // While the status view is showing, the error appears there with a retry option; once the
        // list has replaced it, the error goes to the list and to a short toast instead.
        if (binding.statusView.isVisible()) {
            binding.statusView.showRetry(ex.errorMsg)
        } else {
            binding.list.setAppException(ex)
            ZKToastUtils.showShort(ex.errorMsg)
        }
    }

    /**
     * 更新数据前，子类根据预情况自行决定在此处是否还要对集合进行处理
     */
    protected open fun onBeforeUpdateData() {

    }

    /**
     * 更新数据后，子类根据情况决定是否要根据列表中的内容设置其它的视图内容
     */
    protected open fun onAfterUpdateData() {

    }

    /**
     * 设置当没有数据时的文本信息
     */
    protected open fun setNoDataText(text: String) {
        binding.list.setNoDataText(text)
    }

    /**
     * 设置当列表到最底部时的文本信息
     */
    protected open fun setFooterText(text: String) {
        binding.list.setFooterText(text)
    }

    /**
     * 当Fragment可见时是否要马上获取数据，默认获取
     */
    protected open fun isGetDataOnFirstVisible(): Boolean {
        return true
    }

    /**
     * 自定义RecyclerView，如设置是否允许下拉刷新、设置ItemDecoration等
     */
    protected open fun customList(commonRecyclerView: CommonRecyclerView) {

    }

    /**
     * 单击RecyclerView item,不带position
     */
    protected open fun onItemClick(item: T) {

    }

    /**
     * 单击RecyclerView item，带position
     */
    protected open fun onItemClick(item: T, position: Int) {

    }

    /**
     * 长按RecyclerView item,不带position
     */
    protected open fun onItemLongClick(item: T): Boolean {
        return true
    }

    /**
     * 长按RecyclerView item,带position
     */
    protected open fun onItemLongClick(item: T, position: Int): Boolean {
        return true
    }

    /**
     * 获取数据，必须要在正式实现中调用[onGetDataSuccess]或者[onGetDataFailed]方法
     */
    abstract fun doGetData(pageNo: Int = 1)

}
