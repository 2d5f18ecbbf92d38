/*
 * Draws a horizontal bar as two filled rounded rectangles: a full-width background, and over it a
 * fill whose width is the view width times progress. Colours and corner radius come from XML
 * attributes once, at construction, and can be changed later through the setters. Every change to
 * progress or colour goes through invalidate(), so onDraw always paints the current fields.
 * setProgress either jumps straight to a value or animates towards it over one second.
 */
package com.pelralia.home.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.pelralia.common.utils.getPx
import com.pelralia.home.R

class RoundedCornerProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Background color for the progress bar
    private var progressBarBackgroundColor: Int = 0

    // Color of the progress bar
    private var progressBarColor: Int = 0

    // Radius of the rounded corners
    private var cornerRadius: Float = 0f

    // Current progress value (0f to 1f)
    private var progress: Float = 0f

    // The running animation, cancelled by the next setProgress
    private var animator: ValueAnimator? = null

    init {
        initAttrs(attrs)
    }

    /**
     * Reads the styleable attributes; any missing attribute falls back to holo red for the
     * background, holo blue for the fill, and getPx(20) for the radius.
     */
    private fun initAttrs(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.RoundedCornerProgressBar
        )
        progressBarBackgroundColor = typedArray.getColor(
            R.styleable.RoundedCornerProgressBar_progressBarBackgroundColor,
            ContextCompat.getColor(context, android.R.color.holo_red_dark)
        )
        progressBarColor = typedArray.getColor(
            R.styleable.RoundedCornerProgressBar_progressBarColor,
            ContextCompat.getColor(context, android.R.color.holo_blue_dark)
        )
        cornerRadius = typedArray.getDimension(
            R.styleable.RoundedCornerProgressBar_cornerRadius,
            getPx(20)
        )
        // The TypedArray must be recycled after reading, and none of its values may be read after
        // this line.
        typedArray.recycle()
    }

    // Set the progress value
    fun setProgress(progress: Float, animate: Boolean = true) {
        // progress is used as given, without clamping to 0..1, so the fill width is exactly width
        // * progress.
        animator?.cancel()
        if (animate) {
            startProgressAnimation(progress)
        } else {
            this.progress = progress
            invalidate()
        }
    }

    private fun startProgressAnimation(targetProgress: Float) {
        // The animation starts from the current progress, including a value left mid-way by an
        // earlier animation, so the bar moves on from where it is drawn now.
        val animator = ValueAnimator.ofFloat(this.progress, targetProgress)
        animator.duration = 1000  // Animation duration in milliseconds
        animator.addUpdateListener { animation ->
            progress = animation.animatedValue as Float
            invalidate()
        }
        animator.start()
        this.animator = animator
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Uses the measured size, so the bar fills the whole view area from its top-left corner.
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()

        // Draw the background
        paint.color = progressBarBackgroundColor
        paint.style = Paint.Style.FILL
        canvas.drawRoundRect(0f, 0f, width, height, cornerRadius, cornerRadius, paint)

        // Draw the progress
        if (progress > 0) {
            paint.color = progressBarColor
            // Example: at a width of 300 px and progress 0.4, the fill spans 0 to 120 px and keeps
            // the same corner radius as the background.
            val progressWidth = width * progress
            val progressRect = RectF(0f, 0f, progressWidth, height)
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint)
        }
    }

    /**
     * Overriding this means setBackgroundColor colours the bar's track instead of the View
     * background, so callers cannot set a normal View background this way.
     */
    override fun setBackgroundColor(color: Int) {
        progressBarBackgroundColor = color
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressBarColor = color
        invalidate()
    }

    /**
     * Sets both colours with a single redraw.
     */
    fun setBgColor(backgroundColor: Int, progressColor: Int) {
        progressBarBackgroundColor = backgroundColor
        progressBarColor = progressColor
        invalidate()
    }
}
