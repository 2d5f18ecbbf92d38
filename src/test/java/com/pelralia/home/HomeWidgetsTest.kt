/*
 * Checks home-module widgets by drawing them in Robolectric's native graphics mode and reading
 * real pixels, sizes or view properties. sized() measures and lays a view out exactly, pixels()
 * renders it into a bitmap, and idle() advances the main Looper in 10 ms steps with the
 * choreographer paused, so animations move frame by frame. Several tests interrupt or restart an
 * animation partway and check that the later call wins over the earlier animation.
 */
package com.pelralia.home

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.text.TextPaint
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.View.MeasureSpec
import com.pelralia.home.ui.dialog.UnitQuickPracticeGuideDialog
import com.pelralia.home.widget.MathKeyboardView
import com.pelralia.home.widget.RecordWaveView
import com.pelralia.home.widget.RoundedCornerProgressBar
import com.pelralia.home.widget.VerticalProgressBar
import com.pelralia.home.widget.autofitedit.AutoFitEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.pelralia.testhost.AppTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeWidgetsTest {
    /**
     * The themed context lets the widgets resolve the app theme's attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun <V : View> V.sized(w: Int, h: Int) = apply {
        layoutParams = ViewGroup.LayoutParams(w, h)
        measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        layout(0, 0, w, h)
    }

    /**
     * Draws the laid-out view into a new ARGB bitmap of its own size so single pixels can be
     * sampled.
     */
    private fun View.pixels() = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

    /** Runs ms of animation: with frames paused, each 10 ms step runs one frame, not the whole animation. */
    private fun idle(ms: Long) {
        ShadowChoreographer.setPaused(true)
        // Only whole 10 ms steps run, so idle(505) advances 500 ms.
        repeat((ms / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }
    }

    @Test
    fun autoFitEditTextShrinksToTheLargestSizeThatFitsDownTo8spAndGrowsBack() {
        val edit = AutoFitEditText(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f) }.sized(300, 80)
        // The usable text width is the view width minus compound padding, the same space the
        // chosen size is checked against.
        val available = edit.width - edit.compoundPaddingLeft - edit.compoundPaddingRight
        fun fits(size: Float) = TextPaint(edit.paint).apply { textSize = size }.measureText(edit.text.toString()) <= available

        edit.setText("12345678901234567890")
        val size = edit.textSize
        // The chosen size must be the largest that fits: the text fits at that size but not at one
        // pixel larger.
        assertTrue("shrunk to $size", size < 40f && fits(size) && !fits(size + 1))
        edit.setText("1")
        // Short text returns to the original 40 px, so the size set before any shrinking acts as
        // the maximum.
        assertEquals(40f, edit.textSize, 0f)
        edit.setText("1".repeat(500))
        // 500 characters cannot fit at any size, so the size stops at the 8 sp floor, converted to
        // pixels with the display metrics.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, context.resources.displayMetrics), edit.textSize, 0f)
    }

    @Test
    fun roundedBarFillsWidthTimesProgressAndAnimatesOnFromWhereItIs() {
        val bar = RoundedCornerProgressBar(context).sized(200, 20)
        bar.setBgColor(Color.RED, Color.BLUE)
        fun at(vararg xs: Int) = bar.pixels().let { p -> xs.map { p.getPixel(it, 10) } }

        bar.setProgress(0.4f, animate = false)
        // At 0.4 of 200 px the fill ends at x 80, so x 70 shows the fill colour (BLUE, the second
        // argument) and x 90 the background (RED).
        assertEquals(listOf(Color.BLUE, Color.RED), at(70, 90))
        // Without animate = false the change animates, so right after the call the bar still shows
        // 0.4.
        bar.setProgress(1f)
        assertEquals(listOf(Color.BLUE, Color.RED), at(70, 90))
        idle(500)
        // After 500 ms the fill has passed x 130 but not x 190. After 1100 ms in total it reaches
        // x 195, near the full width.
        assertEquals(listOf(Color.BLUE, Color.RED), at(130, 190))
        idle(600)
        assertEquals(listOf(Color.BLUE), at(195))
    }

    @Test
    fun roundedBarJumpIsNotOverwrittenByAnEarlierAnimation() {
        val bar = RoundedCornerProgressBar(context).sized(200, 20)
        bar.setBgColor(Color.RED, Color.BLUE)
        bar.setProgress(1f)
        idle(300)
        // The jump to 0.2 comes while the animation toward 1 is still running. Pixel x 100, half
        // the width, stays background only if that earlier animation no longer updates the
        // progress.
        bar.setProgress(0.2f, animate = false)
        idle(900)
        assertEquals(Color.RED, bar.pixels().getPixel(100, 10))
    }

    @Test
    fun mathKeyboardShownAgainWhileSlidingUpStillArrives() {
        val keyboard = MathKeyboardView(context, null).sized(400, 200)
        // The keyboard is hidden, shown, then shown again 100 ms into the slide, and it must still
        // end at translationY 0.
        keyboard.toggleViewAnimation(false)
        idle(400)
        keyboard.toggleViewAnimation(true)
        idle(100)
        keyboard.toggleViewAnimation(true)
        idle(400)
        assertEquals(0f, keyboard.translationY, 0f)
    }

    @Test
    fun guideHintStopsPulsingOnceTapped() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // show() starts the pulsing on the hint, and 300 ms pass before the tap.
        val guide = UnitQuickPracticeGuideDialog(activity) {}.apply { show() }
        val touch = guide.findViewById<View>(R.id.ivTouch1)
        idle(300)
        touch.performClick()
        val scale = touch.scaleY
        idle(500)
        // The scale captured at the tap must not change over the next 500 ms, showing the tap
        // stopped the pulsing.
        assertEquals(scale, touch.scaleY, 0f)
    }

    @Test
    fun verticalBarAnimatesToTargetPercentAndIgnoresTargetsOutside0To100() {
        val bar = VerticalProgressBar(context).sized(20, 220)
        val fill = Color.parseColor("#FFFF8A04")
        val track = Color.parseColor("#FFFFF2D4")
        fun at(vararg ys: Int) = bar.pixels().let { p -> ys.map { p.getPixel(10, it) } }

        bar.setProgress(50f, "")
        idle(1100)
        // At 50% of 220 px the fill covers the lower half, so y 130 is fill and y 60 is track,
        // meaning the bar fills from the bottom.
        assertEquals(listOf(track, fill), at(60, 130))
        // Targets above 100 and below 0 are each ignored, so the 50% fill stays after both.
        for (target in listOf(150f, -1f)) {
            bar.setProgress(target, "")
            idle(1100)
            assertEquals("after $target", listOf(track, fill), at(60, 130))
        }
    }

    @Test
    fun waveVolumeIsClampedTo0To100() {
        val wave = RecordWaveView(context).sized(90, 100)
        wave.startAnim()
        // Height of the middle bar (x 40..50) at the animation's first frame.
        fun barHeight(volume: Int): Int {
            wave.setVolume(volume)
            val p = wave.pixels()
            // A pixel counts toward the bar's height when its alpha is at least 128, half opaque.
            return (0 until 100).count { Color.alpha(p.getPixel(45, it)) >= 128 }
        }
        val none = barHeight(0)
        val full = barHeight(100)
        // Volume 0 still draws a bar of at least one pixel, and full volume stays below the 100 px
        // view height.
        assertTrue("$none < $full < 100", none in 1 until full && full < 100)
        // Out-of-range volumes draw like the nearest bound: -100 like 0 and 1000 like 100.
        assertEquals(none, barHeight(-100))
        assertEquals(full, barHeight(1000))
        wave.stopAnim()
    }
}
