/*
 * Helpers for the UI layer. They turn second counts into rounded-up minutes or Chinese minute and
 * second labels, format ratios as percentages, and attach drawables to TextView text, either as
 * compound drawables or as ImageSpans over placeholder spaces. They also show a back-confirmation
 * dialog whose buttons and horn icon drive ExoPlayerManager audio. The methods share no state and
 * can be called in any order.
 */
package com.pelralia.home.ui.utils

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelralia.home.ui.dialog.CommonVoiceDialog
import java.util.Locale
import kotlin.math.ceil

object CommonUtils {

    /**
     * Rounds up to whole minutes: 61 gives 2, 60 gives 1 and 0 gives 0.
     */
    fun secondsToMinutes(seconds: Long): Long {
        return ceil(seconds.toDouble() / 60).toLong()
    }

    /**
     * Splits a count of seconds into minutes and seconds: 125 gives "2 分 5 秒", 120 gives "2 分"
     * and 0 gives "0 秒".
     */
    fun formatSeconds(totalSeconds: Long): String {
        // 计算分钟和秒
        val secondsPerMinute = 60L
        val minutes = totalSeconds / secondsPerMinute // 获取分钟数
        val remainingSeconds = totalSeconds % secondsPerMinute // 获取剩余的秒数
        return when {
            minutes > 0 && remainingSeconds > 0 -> {
                "$minutes 分 $remainingSeconds 秒"
            }
            minutes > 0 -> {
                "$minutes 分"
            }
            else -> {
                "$remainingSeconds 秒"
            }
        }
    }

    fun toPercentage(decimal: Double): String {
        // The %.0f pattern rounds the scaled value to a whole number using the default locale, so
        // 0.256 gives "26%".
        return "%.0f%%".format(decimal * 100)
    }

    /**
     * Setting with intrinsic bounds replaces all four compound drawables, so any top, right or
     * bottom drawable is cleared; setRightDrawable likewise keeps only the right one.
     */
    fun TextView.setLeftDrawable(drawableResId: Int) {
        val drawable = ContextCompat.getDrawable(context, drawableResId)
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    fun TextView.setRightDrawable(drawableResId: Int) {
        val drawable = ContextCompat.getDrawable(context, drawableResId)
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    fun addImageToTextViewRight(textView: TextView, text: String, drawableResId: Int) {
        // 使用空格占位，以便添加图标
        val spannableStringBuilder = SpannableStringBuilder("$text ")

        // 加载图标
        val drawable = BitmapDrawable(textView.resources, BitmapFactory.decodeResource(textView.resources, drawableResId))

        // 设置图标的边界，根据需求设置
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        // 将图标添加到末尾
        val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)

        // 在文本末尾的空格位置设置图标
        val start = spannableStringBuilder.length
        // The span covers only the first of the two spaces appended here, so the space from the
        // builder's constructor stays as a gap before the icon. For "Hi", the builder holds "Hi "
        // of length 3, becomes "Hi   ", and the icon takes index 3.
        spannableStringBuilder.append("  ")
        spannableStringBuilder.setSpan(imageSpan, start, start + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // 设置到 TextView
        textView.text = spannableStringBuilder
    }

    fun createImageText(
        context: Context,
        imageResId: Int,
        text: String,
        imageScale: Float = 1.3f, // 图标缩放比例
        imagePaddingDp: Int = 4
    ): SpannableString {
        // 获取设备的密度
        val density = context.resources.displayMetrics.density

        // 缩放图标尺寸
        val baseSize = (16 * density).toInt() // 基础尺寸（单位：dp 转换为 px）
        // With density 2.0 the base is 32 px, and the default scale of 1.3 gives 41 px, truncated
        // from 41.6.
        val scaledSize = (baseSize * imageScale).toInt() // 缩放后的尺寸

        // 加载 Drawable 并设置边界
        val drawable = context.resources.getDrawable(imageResId, null)
        drawable.setBounds(0, 0, scaledSize, scaledSize) // 设置缩放后的尺寸

        // 构建 SpannableString 添加图标
        val spannableString = SpannableString(" $text") // 在文字前添加占位空间
        val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
        // The icon replaces the leading space at index 0, so it shows before the text; exclusive
        // edges keep text inserted next to the icon out of the span.
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    fun calculatePercentage(maxCapability: Double, selectedCompletionRate: Double): Double {
        // A zero capacity yields 0.0 instead of dividing; otherwise 3 of 8 gives 37.5.
        val result = if (maxCapability == 0.0) {
            0.0 // 避免除以零错误
        } else {
            (selectedCompletionRate / maxCapability) * 100
        }

        // 保留一位小数
        val roundedResult = String.format(Locale.ROOT, "%.1f", result).toDouble()
        Log.e("TAG", "calculatePercentage: $roundedResult")
        return roundedResult
    }

    fun showBackDialog(mActivity: Activity) {
        // The tip audio starts before the dialog appears and the horn replays it; both buttons
        // release the player, and only the confirm button finishes the activity.
        ExoPlayerManager.playOnline(mActivity, "back_tip", true)
        val dialog = CommonVoiceDialog(mActivity,
            "当前操作会返回单元列表，将不会\n记录答题内容，是否继续返回？ ",
            "确定", "取消", leftClick = {
                // 确定，退出当前页面
                ExoPlayerManager.releasePlayer()
                mActivity.finish()
            }, rightClick = {
                // 取消
                ExoPlayerManager.releasePlayer()
            }, hornClick = {
            ExoPlayerManager.playOnline(mActivity, "back_tip", true)
        })
        dialog.show()
    }
}
