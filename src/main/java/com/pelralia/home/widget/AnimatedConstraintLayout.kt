/*
 * Makes a ConstraintLayout pulse by scaling itself in both axes from minScale up to maxScale and
 * back, repeating forever. The animator is built lazily on first start, stop or parameter change,
 * and reads the three fields only at that moment; setAnimationParams also writes the new values
 * into an animator already built, and stops a running pulse.
 */
package com.pelralia.home.widget

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 呼吸动画
 */
class AnimatedConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var minScale: Float = 0.9f
    private var maxScale: Float = 1.0f
    private var animDuration: Long = 2000

    /**
     * Keyframes min → max → min make each cycle grow for half of animDuration and shrink for the
     * other half (1 s each at 2000 ms). Because a cycle ends where it begins, RESTART repeats it
     * without a jump.
     */
    private val scaleAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat("scaleX", minScale, maxScale, minScale),
            PropertyValuesHolder.ofFloat("scaleY", minScale, maxScale, minScale)
        ).apply {
            duration = animDuration
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }
    }

    // 启动动画
    fun startScaleAnimation() {
        if (!scaleAnimator.isRunning) {
            scaleAnimator.start()
        }
    }

    // 停止动画
    fun stopScaleAnimation() {
        if (scaleAnimator.isRunning) {
            scaleAnimator.cancel()
        }
        // Cancelling leaves whatever scale the frame reached, so the view is put back to the
        // resting minimum.
        scaleX = minScale
        scaleY = minScale
    }

    // 设置动画参数
    fun setAnimationParams(min: Float, max: Float, duration: Long) {
        minScale = min
        maxScale = max
        animDuration = duration
        if (scaleAnimator.isRunning) {
            scaleAnimator.cancel()
        }
        scaleAnimator.setValues(
            PropertyValuesHolder.ofFloat("scaleX", min, max, min),
            PropertyValuesHolder.ofFloat("scaleY", min, max, min)
        )
        scaleAnimator.duration = duration
    }
}
