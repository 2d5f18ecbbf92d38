package com.pelralia.common.base.fragment

import androidx.fragment.app.Fragment

/**
 * A fragment that knows when the user first really sees it: resumed (ViewPager2 resumes only the
 * current page), not hidden, and inside parent fragments that are not hidden either.
 * onFirstVisible() runs once per fragment.
 */
open class VisibilityFragment : Fragment() {
    private var firstVisibleDone = false

    override fun onResume() {
        super.onResume()
        checkVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) checkVisible()
    }

    private fun checkVisible() {
        if (firstVisibleDone || !isResumed || !isShownToUser()) return
        firstVisibleDone = true
        onFirstVisible()
    }

    private fun isShownToUser(): Boolean {
        var fragment: Fragment? = this
        while (fragment != null) {
            if (fragment.isHidden) return false
            fragment = fragment.parentFragment
        }
        return true
    }

    open fun onFirstVisible() {}
}
