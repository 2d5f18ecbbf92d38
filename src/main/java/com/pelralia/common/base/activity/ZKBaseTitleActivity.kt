/*
 * Base activity for screens with a title bar: it reports that a title view is included, then in
 * onCreate connects the title's back, right-text and more callbacks to overridable hooks before
 * handing the view to customTitleView. The same hooks can also be reached through onClick by view
 * id. Back defaults to finish(), and the other two hooks do nothing unless overridden. The
 * remaining helpers change status-bar color and icon mode, or forward to the title view.
 */
package com.pelralia.common.base.activity

import android.os.Bundle
import android.view.View

import androidx.annotation.ColorInt
import androidx.databinding.ViewDataBinding

import com.pelralia.common.R
import com.pelralia.common.base.viewmodel.ZKBaseViewModel
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.widget.TitleView

/**
 * 包含有标题栏的通用Activity
 */
abstract class ZKBaseTitleActivity<V : ViewDataBinding, VM : ZKBaseViewModel<*>> : ZKBaseActivity<V, VM>(), View.OnClickListener {

    override fun isIncludeTitleView(): Boolean = true

    /**
     * Final, so subclasses customize the bar only through customTitleView, which runs after the
     * three listeners are set and after super.onCreate returns.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitleView.apply {
            setOnBackClickListener { onBackClick() }
            setOnRightTextClickListener { onRightTextClick() }
            setOnMoreClickListener { onMoreClick() }
        }
        customTitleView(mTitleView)
    }

    abstract fun customTitleView(titleView: TitleView)

    /**
     * 设置状态栏颜色
     */
    fun setStatusBarColor(@ColorInt color: Int) {
        window.statusBarColor = color
    }

    /**
     * 设置状态栏字体图标为深色
     */
    fun setDarkMode() {
        ZKStatusBarUtil.setDarkMode(this)
    }

    /**
     * 设置状态栏字体图标为亮色
     */
    fun setLightMode() {
        ZKStatusBarUtil.setLightMode(this)
    }

    protected open fun onBackClick() {
        finish()
    }

    protected open fun onRightTextClick() {

    }

    protected open fun onMoreClick() {

    }

    /**
     * Sends clicks on btnBack, btnMore and btnRight to the same hooks as the title view listeners;
     * any other id is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> onBackClick()
            R.id.btnMore -> onMoreClick()
            R.id.btnRight -> onRightTextClick()
        }
    }

    protected fun setRightText(text: String?) {
        mTitleView.setRightText(text)
    }

    protected fun setRightTextEnabled(enabled: Boolean) {
        mTitleView.setRightTextEnabled(enabled)
    }

    protected fun hideBackButton() {
        mTitleView.hideBackButton()
    }

    protected fun showMoreButton(show: Boolean) {
        mTitleView.showMoreButton(show)
    }

    protected fun setTitle(text: String?) {
        mTitleView.setTitle(text)
    }

    protected fun getTitleText(): CharSequence {
        return mTitleView.getTitle()
    }
}
