/*
 * Item decoration for a RecyclerView that reserves a gap after each item and paints a solid bar
 * into it. getItemOffsets adds the divider thickness to the bottom of each item when vertical, or
 * to its right when horizontal. onDraw paints the shared GradientDrawable into that gap for each
 * attached child, sizing it from the drawable's intrinsic size set in init. Unless includeEdge is
 * true, the adapter's last item gets neither gap nor bar.
 */
package com.pelralia.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * 分割线
 */
class ItemDivider(
    context: Context,
    private val orientation: Int = VERTICAL,
    size: Int,
    @ColorRes private val colorRes: Int = -1,
    private val leftMargin: Int = 0,
    private val rightMargin: Int = 0,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {
    companion object {
        const val VERTICAL = 1
        const val HORIZONTAL = 2
    }

    /**
     * Its size, set once in init, is read back as intrinsicHeight or intrinsicWidth, so it fixes
     * both the reserved gap and the painted thickness.
     */
    private val mDivider: GradientDrawable = GradientDrawable()
    private val mBounds = Rect()

    init {
        // A colorRes of -1 gives a transparent bar, so the gap is still reserved but nothing
        // shows.
        mDivider.setColor(if (colorRes != -1) ContextCompat.getColor(context, colorRes) else Color.TRANSPARENT)
        // Any orientation other than VERTICAL is treated as horizontal.
        if (orientation == VERTICAL) {
            mDivider.setSize(0, size)
        } else {
            mDivider.setSize(size, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        var left = 0
        var right = 0
        // The margins apply only when clipToPadding is true: a 1080-wide parent with 16 padding
        // and 24 margins draws from 40 to 1040. Otherwise the bar runs from 0 to the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft + leftMargin
            right = parent.width - parent.paddingRight - rightMargin
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            right = parent.width
        }
        val childCount = parent.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                // Without includeEdge the adapter's last item gets no divider.
                if (parent.getChildAdapterPosition(parent.getChildAt(i)) == parent.adapter!!.itemCount - 1 && !includeEdge) {
                    // Breaking stops drawing for this child and for all children after it.
                    break
                }
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                // The decorated bounds include the bottom offset from getItemOffsets, so the bar
                // covers exactly that gap; translationY keeps it with the item while it animates.
                val bottom: Int = mBounds.bottom + child.translationY.roundToInt()
                val top = bottom - mDivider.intrinsicHeight
                mDivider.setBounds(left, top, right, bottom)
                mDivider.draw(canvas)
            }
        }
        canvas.restore()
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        var top = 0
        var bottom = 0
        // Unlike the vertical case, leftMargin and rightMargin are not applied here.
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(
                parent.paddingLeft, top,
                parent.width - parent.paddingRight, bottom
            )
        } else {
            bottom = parent.height
        }
        val childCount = parent.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                if (parent.getChildAdapterPosition(parent.getChildAt(i)) == parent.adapter!!.itemCount - 1 && !includeEdge) {
                    break
                }
                val child = parent.getChildAt(i)
                parent.layoutManager!!.getDecoratedBoundsWithMargins(child, mBounds)
                val right: Int = mBounds.right + child.translationX.roundToInt()
                val left = right - mDivider.intrinsicWidth
                mDivider.setBounds(left, top, right, bottom)
                mDivider.draw(canvas)
            }
        }
        canvas.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        val isLastItem = position == adapter.itemCount - 1
        if (orientation == VERTICAL) {
            // This sets left, top and right to 0 and bottom to the divider height.
            outRect[0, 0, 0] = mDivider.intrinsicHeight
        } else {
            // This sets the right edge to the divider width and leaves the bottom at 0.
            outRect[0, 0, mDivider.intrinsicWidth] = 0
        }
        if (isLastItem && !includeEdge) {
            // All four sides are cleared, which removes the gap in either orientation.
            outRect[0, 0, 0] = 0
        }
    }
}
