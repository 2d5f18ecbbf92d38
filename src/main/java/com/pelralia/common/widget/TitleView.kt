/*
 * A title bar that inflates its own layout into itself and paints its background from a stored
 * colour and a Style. It wires the back, more and right-text buttons to listener fields that
 * callers can set later. setColor stores the colour and reapplies the current style, while
 * setStyle reads that stored colour, so the two can be called in either order. Once the style is
 * NONE, colour changes stop. The more button and the right text hide each other. Measurement
 * either forces a fixed height or adds the status bar height, and layout then pins the first child
 * to the bottom.
 */
package com.pelralia.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.pelralia.common.R
import com.pelralia.common.utils.dp
import com.pelralia.common.utils.gone
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.ZKStatusBarUtil

class TitleView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {
    private val btnBack: ImageView
    private val btnMore: ImageView
    private val titleText: TextView
    private val btnRight: TextView

    private var onBackClickListener: OnClickListener? = null

    private var onMoreClickListener: OnClickListener? = null

    /**
     * Last colour accepted by setColor. setStyle reads it to paint the background, and only this
     * class can write it.
     */
    var color = 0
        private set

    /**
     * Set to true once a measure pass sees a height mode other than AT_MOST, and nothing sets it
     * back to false. onLayout reads it to pin the first child to the bottom.
     */
    private var IS_EXACTLY = false

    enum class Style { ROUND_CORNER, NORMAL, NONE }

    enum class RightTextStyle { TEXT_ONLY, TEXT_ROUND_BACKGROUND }

    private var style = Style.NORMAL
    /**
     * These three are created together on the first ROUND_CORNER use and then reused.
     * colorDrawable sits under gradientDrawable in layerDrawable, so it shows through the rounded
     * bottom corners.
     */
    private var gradientDrawable: GradientDrawable? = null
    private var colorDrawable: ColorDrawable? = null
    private var layerDrawable: LayerDrawable? = null
    private var rightTextStyle = RightTextStyle.TEXT_ONLY

    /**
     * Kept so that setRightTextEnabled can restore the fill tint and pick the text colour after a
     * disabled state has tinted the background white.
     */
    private var rightTextBgColor = Color.WHITE

    init {
        LayoutInflater.from(context).inflate(R.layout.title_view, this)
        btnBack = findViewById(R.id.btnBack)
        btnMore = findViewById(R.id.btnMore)
        titleText = findViewById(R.id.title)
        btnRight = findViewById(R.id.btnRight)
        // Runs while style is still NORMAL, so this only sets a flat background colour.
        setColor(Color.parseColor("#F4F5FA"))

        // The lambdas read the listener fields at click time, so listeners set after construction
        // still take effect. A click with no listener set does nothing.
        btnBack.singleClick { onBackClickListener?.onClick(it) }
        btnMore.singleClick { onMoreClickListener?.onClick(it) }
        btnRight.singleClick { onRightTextClickListener?.onClick(it) }
    }

    fun setTitle(title: String?): TitleView {
        titleText.text = title
        return this
    }

    fun getTitle() = titleText.text

    fun hideBackButton(): TitleView {
        btnBack.gone()
        return this
    }

    fun setBackButtonBackground(@DrawableRes res: Int) {
        btnBack.setImageResource(res)
    }

    fun showMoreButton(show: Boolean): TitleView {
        btnMore.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            btnRight.gone()
        }
        return this
    }

    fun setRightText(rightText: String?): TitleView {
        // Null or empty text hides the right button. Any other text shows it, and
        // showMoreButton(false) then hides the more button.
        btnRight.visibility = if (rightText.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (btnRight.visibility == View.VISIBLE) {
            showMoreButton(false)
            btnRight.text = rightText
        }
        return this
    }

    fun setRightTextStyle(style: RightTextStyle, bgColor: Int = Color.WHITE): TitleView {
        rightTextStyle = style
        if (style == RightTextStyle.TEXT_ONLY) {
            btnRight.background = null
            btnRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            btnRight.setPadding(0, 0, 0, 0)
        } else {
            rightTextBgColor = bgColor
            btnRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            // An existing background is kept as it is. bgColor becomes the fill only when the
            // drawable is built here, but it is always stored for the enabled-state tint.
            btnRight.background = btnRight.background
                ?: GradientDrawable().apply {
                    cornerRadius = 18.dp.toFloat()
                    setColor(ColorStateList.valueOf(bgColor))
                }
            btnRight.setPadding(14.dp, 4.dp, 14.dp, 5.dp)
            // A non-white fill gets white text. With a white fill, the current text colour is left
            // unchanged.
            if (bgColor != Color.WHITE) btnRight.setTextColor(Color.WHITE)
        }
        return this
    }

    /** 切换右侧文字的启用状态；圆角背景样式下同时改变背景着色 */
    fun setRightTextEnabled(enable: Boolean): TitleView {
        // The button's enabled flag changes only while it is visible, but the colours below change
        // in either case.
        if (btnRight.visibility == VISIBLE) btnRight.isEnabled = enable
        if (rightTextStyle == RightTextStyle.TEXT_ROUND_BACKGROUND) {
            btnRight.background.apply {
                if (enable) {
                    setTint(rightTextBgColor)
                    // With a white fill, enabled text uses NORMAL_TEXT_COLOR; any other fill gets
                    // white text. This matches setRightTextStyle.
                    btnRight.setTextColor(if (rightTextBgColor == Color.WHITE) NORMAL_TEXT_COLOR else Color.WHITE)
                } else {
                    setTint(Color.WHITE)
                    btnRight.setTextColor(DISABLED_TEXT_COLOR)
                }
            }
        } else {
            btnRight.setTextColor(if (enable) NORMAL_TEXT_COLOR else DISABLED_TEXT_COLOR)
        }
        return this
    }

    companion object {
        val DISABLED_TEXT_COLOR = Color.parseColor("#ABAFB3")
        val NORMAL_TEXT_COLOR = Color.parseColor("#333333")
    }

    fun setColor(color: Int): TitleView {
        // Once the style is NONE, the call returns early and the stored colour stays as it was.
        if (style == Style.NONE) return this
        this.color = color
        setStyle(style)
        return this
    }

    fun setStyle(style: Style): TitleView {
        this.style = style
        when (style) {
            Style.ROUND_CORNER -> {
                if (gradientDrawable == null) {
                    // 创建一个底部圆角的Drawable
                    val cornerSize = 24.dp.toFloat()
                    gradientDrawable = GradientDrawable().apply {
                        // The values are x/y radius pairs for top-left, top-right, bottom-right
                        // and bottom-left, so only the two bottom corners are rounded.
                        cornerRadii = floatArrayOf(
                            0f, 0f,
                            0f, 0f,
                            cornerSize, cornerSize,
                            cornerSize, cornerSize
                        )
                    }
                    colorDrawable = ColorDrawable(Color.TRANSPARENT)
                    layerDrawable = LayerDrawable(arrayOf(colorDrawable!!, gradientDrawable!!))
                }
                // Runs on every call, not only when the drawable is created, so a new colour
                // reaches the cached drawable.
                gradientDrawable!!.setColor(ColorStateList.valueOf(color))
                background = layerDrawable
            }
            Style.NORMAL -> {
                setBackgroundColor(color)
            }
            Style.NONE -> {
                gone()
            }
        }
        return this
    }

    fun setBottomBackgroundColor(color: Int): TitleView {
        if (style == Style.ROUND_CORNER) {
            // Has no effect in other styles, or before ROUND_CORNER has created colorDrawable.
            colorDrawable?.color = color
        }
        return this
    }

    fun setOnBackClickListener(l: OnClickListener) {
        onBackClickListener = l
    }

    fun setOnMoreClickListener(l: OnClickListener) {
        onMoreClickListener = l
    }

    private var onRightTextClickListener: OnClickListener? = null

    fun setOnRightTextClickListener(l: OnClickListener) {
        onRightTextClickListener = l
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // A wrap-content height gives a fixed 44dp bar. An exact or unspecified height gets the
        // status bar height added on top: for example, 44dp exact with a 24dp status bar measures
        // as 68dp.
        if (heightMode == MeasureSpec.AT_MOST) {
            // 按总设计高度
            setMeasuredDimension(measuredWidth, 44.dp)
        } else {
            IS_EXACTLY = true
            // 非流式，测量结果应该是确定的，直接加上状态栏高度即可
            setMeasuredDimension(
                measuredWidth,
                measuredHeight + ZKStatusBarUtil.getStatusBarHeight(context)
            )
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Gives the first child match-parent params with bottom gravity, so the extra status bar
        // height stays above the content.
        if (IS_EXACTLY) {
            val params =
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.gravity = Gravity.BOTTOM
            val targetView = getChildAt(0)
            targetView.layoutParams = params
        }
    }
}
