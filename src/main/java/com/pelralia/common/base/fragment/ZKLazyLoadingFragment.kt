package com.pelralia.common.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.pelralia.common.R
import com.pelralia.common.utils.gone

/**
 * Holds the real child and adds it only on first visibility, so its work is deferred until shown.
 * Re-created by the framework on restore, it gets an empty child; a child added before is brought
 * back by the child fragment manager.
 */
class ZKLazyLoadingFragment(val child: Fragment = Fragment(), private val delayLoading: Boolean = false, private val showLoading: Boolean = true) : VisibilityFragment() {
    private lateinit var loading: ProgressBar

    // 将子Fragment添加到容器中
    private val runnable = Runnable { childFragmentManager.beginTransaction().add(R.id.fragmentContainer, child).commit() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.commone_fragment_lazy_loading, container, false)
        loading = root.findViewById(R.id.loading)
        if (!showLoading) loading.gone()
        return root
    }

    /**
     * Loading indicator is hidden after 100 ms; with delayLoading the child is also added after
     * 100 ms, otherwise immediately.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        if (showLoading) loading.postDelayed({ loading.gone() }, 100L)
        // Posting on the loading view ties the delayed add to that view's message queue.
        if (delayLoading) loading.postDelayed(runnable, 100L) else runnable.run()
    }
}
