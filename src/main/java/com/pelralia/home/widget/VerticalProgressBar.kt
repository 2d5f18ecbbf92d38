/*
 * Draws a vertical capsule-shaped meter that fills from the bottom, topped by a caller-supplied
 * label. setProgress takes a 0-100 target, stores it, and animates the 0-1 progress field from its
 * current value towards target/100. Each animation frame calls invalidate, and onDraw paints the
 * track, the filled part with a half-circle cap, and the label above the fill. targetProgress, not
 * the animated value, decides where the label sits relative to the fill top.
 */
package com.pelralia.home.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.pelralia.common.utils.getPx
import kotlin.math.roundToInt

class VerticalProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 当前进度 (0-1)
    private var progress = 0f
    // 目标进度 (0-100)
    private var targetProgress = 0f

    // 动画对象
    private var animator: ValueAnimator? = null

    // 绘制工具
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 文字
    private var showText = ""  // 外部传进来的文字
    private var progressText = ""    // 目标进度的文字形式

    // 画文字
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = getPx(8)
        color = ContextCompat.getColor(context, android.R.color.black)
    }

    init {
        // Without this flag a plain View may skip onDraw entirely.
        setWillNotDraw(false) // 确保调用 onDraw
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = measuredWidth.toFloat()
        val height = this.height.toFloat()
        // The half-circle caps use the view width as their diameter, so their radius is half the
        // width.
        val circleRadius = width / 2 // 圆环的半径

        // 背景框
        paint.color = Color.parseColor("#FFFFF2D4")
        // The track is a rectangle from circleRadius down to the bottom, capped by an upper
        // half-circle (angles 180° to 360°) in the top width × width square.
        canvas.drawRect(0f, circleRadius, width, height, paint)
        paint.style = Paint.Style.FILL
        canvas.drawArc(0f, 0f, width, width, 180f, 180f, true, paint)

        // 获取进度部分高度
        val progressHeight = (height - circleRadius) * progress // progress 在 0 到 1 之间
        val progressTop = height - progressHeight // 进度条顶部位置

        // 绘制进度条矩形部分
        paint.color = Color.parseColor("#FFFF8A04")
        canvas.drawRect(0f, progressTop, width, height, paint) // 从底部到当前进度的高度

        // 绘制进度条圆环
        paint.style = Paint.Style.FILL
        // The fill's cap is centred on progressTop, so it bulges up by circleRadius above the
        // rectangle's top edge.
        canvas.drawArc(
            0f,
            progressTop - circleRadius,
            width,
            progressTop + circleRadius,
            180f,
            180f,
            true,
            paint
        )

        // 在进度条顶部绘制外部传入的文字
        progressText = targetProgress.toString()
        val textWidth = textPaint.measureText(showText)
        val textHeight = -textPaint.ascent()
        val textX = (width - textWidth) / 2 // 将文本水平居中
        // This equals progressTop minus the text ascent, so the label's baseline sits one text
        // height above the fill top.
        val textY = (height - (height - circleRadius) * progress - textHeight).roundToInt()

        // 进度接近顶部时，文字画在进度条顶部下方
        if (targetProgress >= 90) {
            canvas.drawText(showText, textX, textY.toFloat() + 50, textPaint)
        } else {
            canvas.drawText(showText, textX, textY.toFloat() - 5, textPaint)
        }
    }

    // 设置进度 (0-100)
    fun setProgress(target: Float, showText: String) {
        // Targets outside 0..100 are ignored without any change, so the label and the animation
        // stay as they were.
        if (target > 100 || target < 0) return
        targetProgress = target
        this.showText = showText
        // The running animation is cancelled first, so the new one starts from the value last
        // drawn and two animators never write progress at once.
        cancelAnimation()
        startAnimation()
    }

    // 开始进度动画
    private fun startAnimation() {
        // Divides by 100 to turn the 0-100 target into the 0-1 scale used by onDraw.
        animator = ValueAnimator.ofFloat(progress, targetProgress/100)
        animator?.addUpdateListener { animation ->
            progress = animation.animatedValue as Float
            invalidate() // 重绘视图
        }
        animator?.duration = 1000 // 动画时长 1 秒
        animator?.start()
    }

    // 取消动画
    private fun cancelAnimation() {
        animator?.cancel()
    }
}
