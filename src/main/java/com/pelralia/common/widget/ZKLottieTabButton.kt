/*
 * A tab button that pairs a Lottie icon with a text label, both set up from XML attributes.
 * Checking plays the animation and switches the label to the checked color. Unchecking either
 * plays the animation backwards, when the reverse attribute is set, or stops it and jumps to frame
 * zero. initView reads the attributes and may check the tab during construction, and setChecked
 * sends each later change to doCheck or doUnCheck. The reverse flag, stateChangeFromUncheck and
 * the sign of the Lottie speed together decide which way the next animation runs.
 */
package com.pelralia.common.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.pelralia.common.R

class ZKLottieTabButton : LinearLayout {
    private lateinit var tvName: TextView
    private lateinit var lottieView: LottieAnimationView
    /**
     * Taken from the reverse attribute; when true, uncheck plays the animation backwards instead
     * of resetting its progress.
     */
    private var reverser: Boolean = false
    private var tabCheck: Boolean = false
    /**
     * Each color falls back to a library color resource when its attribute is absent.
     */
    private var checkTextColor: Int = 0
    private var unCheckTextColor: Int = 0
    // Set once a reversed uncheck animation has played, so the next check reverses the speed back
    private var stateChangeFromUncheck: Boolean = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Every attribute must be read before the recycle call further down, since the array
        // cannot be used after it.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZKLottieTabButton
        )
        // With attachToRoot true the layout's children are added to this LinearLayout, so the
        // lookups below find them.
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_lottie_tab_button,
            this,
            true
        )
        lottieView = view.findViewById(R.id.lottie_img)
        tvName = view.findViewById(R.id.tv_name)
        val tabName =
            typedArray.getString(R.styleable.ZKLottieTabButton_tabName)
        val lottieFileName =
            typedArray.getString(R.styleable.ZKLottieTabButton_lottieFileName)
        unCheckTextColor = typedArray.getColor(
            R.styleable.ZKLottieTabButton_unCheckTextColor,
            context.getColor(R.color.base_color_666666)
        )
        checkTextColor = typedArray.getColor(
            R.styleable.ZKLottieTabButton_checkTextColor,
            context.getColor(R.color.base_color_ABAFB3)
        )
        val lottieFolder =
            typedArray.getString(R.styleable.ZKLottieTabButton_lottieFolder)
        val tabTextSize =
            typedArray.getDimension(R.styleable.ZKLottieTabButton_tabTextSize, 0.0f)
        // Truncated to whole pixels, so 24.6 gives a 24 by 24 icon; a missing attribute gives a 0
        // by 0 icon.
        val iconSize = typedArray.getDimension(R.styleable.ZKLottieTabButton_iconSize, 0.0f)
        tabCheck = typedArray.getBoolean(R.styleable.ZKLottieTabButton_tabCheck, false)
        reverser = typedArray.getBoolean(R.styleable.ZKLottieTabButton_reverse, false)

        lottieView.imageAssetsFolder = lottieFolder
        lottieView.setAnimation(lottieFileName)
        val layoutParams = lottieView.layoutParams
        layoutParams.height = iconSize.toInt()
        layoutParams.width = iconSize.toInt()
        lottieView.layoutParams = layoutParams

        tvName.setTextColor(unCheckTextColor)
        tvName.text = tabName
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize)

        typedArray.recycle()
        // Runs after the views are set up; stateChangeFromUncheck is still false here, so the
        // animation plays forward.
        if (tabCheck) {
            doCheck()
        }
    }

    /**
     * The new state is not compared with the old one, so checking twice replays the animation.
     */
    fun setChecked(isCheck: Boolean) {
        tabCheck = isCheck
        if (isCheck) {
            doCheck()
        } else {
            doUnCheck()
        }
    }

    private fun doCheck() {
        // Speed is flipped back only after a reversed uncheck has left it backwards, so a check
        // that comes first, or again, plays forward at the original speed.
        if (reverser && stateChangeFromUncheck && lottieView.speed < 0) {
            lottieView.reverseAnimationSpeed()
        }
        lottieView.playAnimation()
        tvName.setTextColor(checkTextColor)
    }

    private fun doUnCheck() {
        // In reverse mode the check animation runs backwards to the start instead of snapping back
        // to frame zero; an uncheck that comes again keeps it backwards.
        if (reverser) {
            if (lottieView.speed > 0) lottieView.reverseAnimationSpeed()
            lottieView.playAnimation()
            stateChangeFromUncheck = true
        } else {
            // Pausing first keeps a running animation from moving past the reset frame.
            if (lottieView.isAnimating) {
                lottieView.pauseAnimation()
            }
            lottieView.progress = 0f
        }
        tvName.setTextColor(unCheckTextColor)
    }
}
