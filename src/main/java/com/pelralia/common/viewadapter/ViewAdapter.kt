/*
 * Data-binding adapters that attach click, long-click and visibility behaviour to any View. Clicks
 * are routed through the singleClick extension, and onClick passes it a delay; long clicks use a
 * plain listener.
 */
package com.pelralia.common.viewadapter

import android.view.View
import androidx.databinding.BindingAdapter
import com.pelralia.common.utils.singleClick
import com.pelralia.common.viewadapter.command.BindingCommand

object ViewAdapter {

    /**
     * 自带点击事件
     */
    @BindingAdapter(value = ["viewClick"], requireAll = false)
    @JvmStatic
    fun onClickFuntion(view: View, method: (View) -> Unit) {
       view.singleClick {
           method.invoke(view)
      }
    }

    /**
     * 自带点击事件，可设置延迟时间
     */
    @BindingAdapter(value = ["bindClick", "clickDelay"], requireAll = false)
    @JvmStatic
    fun onClick(view: View, bindingCommand: BindingCommand<View>?, delay:Long) {
        // An omitted clickDelay arrives as 0, so 0 selects 2000 instead; any other value, such as
        // 500, is passed through unchanged.
        view.singleClick(if (delay != 0L) delay else 2000L){
            bindingCommand?.execute(it)
        }
    }

    /**
     * 长按事件
     */
    @BindingAdapter(value = ["bindLongClick"], requireAll = false)
    @JvmStatic
    fun onLongClick(view: View, bindingCommand: BindingCommand<View>?) {
        view.setOnLongClickListener { v ->
            bindingCommand?.execute(v)
            // Returning true consumes the long press even when the command is null, so a normal
            // click does not also fire.
            true
        }
    }

    /**
     * visible控制
     */
    @BindingAdapter(value = ["isVisible"], requireAll = false)
    @JvmStatic
    fun isVisible(view: View, visibility: Boolean = true) {
        // False maps to GONE rather than INVISIBLE, so the hidden view takes no layout space.
        view.visibility = if (visibility) View.VISIBLE else View.GONE
    }

}
