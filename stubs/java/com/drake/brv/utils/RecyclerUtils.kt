// Stand-in for BRV (com.drake.brv, not served by the registry): RecyclerView extensions that set a
// linear or grid layout manager, add space between items, and install a BindingAdapter.
package com.drake.brv.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.DividerOrientation

fun RecyclerView.linear(orientation: Int = RecyclerView.VERTICAL): RecyclerView {
    layoutManager = LinearLayoutManager(context, orientation, false)
    return this
}

fun RecyclerView.grid(spanCount: Int = 1): RecyclerView {
    layoutManager = GridLayoutManager(context, spanCount)
    return this
}

/**
 * Adds a gap of [space] px between items. In a linear list the gap separates consecutive items
 * along the list. In a grid, HORIZONTAL puts it between rows and VERTICAL between columns.
 */
fun RecyclerView.dividerSpace(
    space: Int,
    orientation: DividerOrientation = DividerOrientation.HORIZONTAL
): RecyclerView {
    addItemDecoration(SpaceDecoration(space, orientation))
    return this
}

/** Creates a BindingAdapter, lets [block] configure it and makes it this list's adapter. */
fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}

private class SpaceDecoration(
    private val space: Int,
    private val orientation: DividerOrientation
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                val spans = lm.spanCount
                val vertical = lm.orientation == RecyclerView.VERTICAL
                // A "line" is a row of a vertical grid (a column of a horizontal one); a "cell" is
                // the slot inside that line.
                val line = lm.spanSizeLookup.getSpanGroupIndex(position, spans)
                val cell = lm.spanSizeLookup.getSpanIndex(position, spans)
                val betweenLines = (orientation == DividerOrientation.HORIZONTAL) == vertical
                if (betweenLines) {
                    if (line > 0) {
                        if (vertical) outRect.top = space else outRect.left = space
                    }
                } else {
                    // Splits the gaps so every cell keeps the same width.
                    val start = cell * space / spans
                    val end = space - (cell + 1) * space / spans
                    if (vertical) {
                        outRect.left = start
                        outRect.right = end
                    } else {
                        outRect.top = start
                        outRect.bottom = end
                    }
                }
            }

            is LinearLayoutManager -> if (position > 0) {
                if (lm.orientation == RecyclerView.VERTICAL) outRect.top = space else outRect.left = space
            }
        }
    }
}
