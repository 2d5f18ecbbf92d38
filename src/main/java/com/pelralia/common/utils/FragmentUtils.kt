/*
 * Creates a Fragment from its class name by reflection and attaches the optional arguments. If the
 * class name is unknown, it returns an error fragment showing that name instead.
 */
package com.pelralia.common.utils

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.pelralia.common.base.fragment.ZKErrorFragment

/**
 *@desc fragment工具类
 **/
object FragmentUtils {
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun getFragment(fragmentName: String, data: Bundle? = null): Fragment {
        var fragment: Fragment? = null
        try {
            // Only ClassNotFoundException is caught. Other reflection failures, or a class that is
            // not a Fragment, reach the caller.
            fragment =  Class.forName(fragmentName).newInstance() as Fragment
            if (null != data) {
                // 设置参数给它的 Fragment
                fragment.arguments = data
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            fragment = ZKErrorFragment.newInstance("ClassNotFound:\n$fragmentName")
        }
        return fragment
    }
}
