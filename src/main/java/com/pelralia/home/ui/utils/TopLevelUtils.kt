/*
 * Top-level helpers: a tablet check from the application configuration, and a ViewPager2 extension
 * passing each selected page position to a lambda.
 */
package com.pelralia.home.ui.utils

import androidx.viewpager2.widget.ViewPager2
import com.pelralia.common.base.application.ZKBaseApplication

/**
 * 判断是否为pad
 */
fun isPad(): Boolean {
    val configuration = ZKBaseApplication.getInstance().resources.configuration
    // Smallest width ignores orientation, so rotating the device never flips the result.
    return configuration.smallestScreenWidthDp >= 600
}

/**
 * 监听viewPager页面切换情况
 */
fun ViewPager2.onPageSelected(action:(position:Int)->Unit){
    this.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
        override fun onPageSelected(position: Int) {
            action(position)
        }
    })
}
