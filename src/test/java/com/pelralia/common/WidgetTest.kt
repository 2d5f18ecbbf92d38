/*
 * Checks common widgets by building them on the application context, sizing them with exact
 * measure specs, and inspecting the resulting views, decoration offsets or draw calls.
 * RecordingCanvas supports the drawing checks: it logs every translate and every rectangle drawn,
 * and paints no rectangles, so tests compare geometry directly. Lists are hosted in a set-up
 * Activity so RecyclerView lays out real children before their decorations are read. The
 * bottom-sheet test idles the main Looper after show() so the dialog is displayed before it is
 * queried.
 */
package com.pelralia.common

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.pelralia.common.adapter.SimpleViewHolder
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.dp
import com.pelralia.common.widget.ItemDivider
import com.pelralia.common.widget.NineImgRecyclerview
import com.pelralia.common.widget.TitleView
import com.pelralia.common.widget.ZKBottomSheet
import com.pelralia.common.widget.ZKDrawableCenterTextView
import com.pelralia.common.widget.ZKLottieTabButton
import com.pelralia.common.widget.ZKRightLeftDrawableCenterTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.pelralia.testhost.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** Records translations and rectangles drawn. */
class RecordingCanvas : Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
    /**
     * Each translate appends (dx, dy) in call order, so first() is the first shift applied during
     * a draw.
     */
    val moves = mutableListOf<Pair<Float, Float>>()
    val rects = mutableListOf<Rect>()
    override fun translate(dx: Float, dy: Float) { moves += dx to dy; super.translate(dx, dy) }
    /**
     * Copies the rect because a caller may reuse the same object. The call is not passed on to
     * super, so nothing is painted.
     */
    override fun drawRect(r: Rect, paint: Paint) { rects += Rect(r) }
    /**
     * RectF edges are truncated toward zero so they compare with the Int Rect values in
     * assertions.
     */
    override fun drawRect(r: RectF, paint: Paint) { rects += Rect(r.left.toInt(), r.top.toInt(), r.right.toInt(), r.bottom.toInt()) }
}

@RunWith(AppTestRunner::class)
class WidgetTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds an AttributeSet from attribute-id/value pairs, as if the view were inflated from XML
     * carrying those attributes.
     */
    private fun attrs(vararg pairs: Pair<Int, String>): AttributeSet =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /**
     * Measures with EXACTLY in both directions and lays the view out at the origin, so width and
     * height are exactly w and h before drawing.
     */
    private fun <V : View> V.laidOut(w: Int, h: Int): V = apply { measure(exactly(w), exactly(h)); layout(0, 0, w, h) }

    @Test
    fun titleViewSwitchesItsRightSideStylesAndMeasuresWithTheStatusBar() {
        val title = TitleView(context, null).setTitle("Maths")
        assertEquals("Maths", title.getTitle().toString())

        val more = title.findViewById<View>(R.id.btnMore)
        val right = title.findViewById<TextView>(R.id.btnRight)
        title.setRightText("Save")
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(more.visibility, right.visibility))
        // setRightText shows the text button and hides the more button, and showMoreButton(true)
        // swaps the two, so only one right-side control is visible at a time.
        title.showMoreButton(true)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(more.visibility, right.visibility))
        // With the round-background style the enabled text is white and disabling switches it to
        // TitleView.DISABLED_TEXT_COLOR. Re-enabling restores white.
        title.setRightText("Save").setRightTextStyle(TitleView.RightTextStyle.TEXT_ROUND_BACKGROUND, Color.RED)
            .setRightTextEnabled(false)
        assertFalse(right.isEnabled)
        assertEquals(TitleView.DISABLED_TEXT_COLOR, right.currentTextColor)
        title.setRightTextEnabled(true)
        assertEquals(Color.WHITE, right.currentTextColor)

        title.setStyle(TitleView.Style.ROUND_CORNER)
        assertTrue(title.background is LayerDrawable)

        // Under AT_MOST the title takes 44 dp. Under EXACTLY 100 it measures 100 plus the
        // status-bar height, so an exact height is treated as the space below the status bar.
        title.measure(exactly(300), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST))
        assertEquals(44.dp, title.measuredHeight)
        title.measure(exactly(300), exactly(100))
        assertEquals(100 + ZKStatusBarUtil.getStatusBarHeight(context), title.measuredHeight)

        // Style NONE hides the whole title view.
        title.setStyle(TitleView.Style.NONE).setColor(Color.BLUE)
        assertEquals(View.GONE, title.visibility)
        assertEquals(Color.parseColor("#F4F5FA"), title.color)
    }

    @Test
    fun drawableCenterTextViewDrawsItsAttributeDrawablesBesideTheCentredText() {
        val view = ZKDrawableCenterTextView(context, attrs(
            R.attr.leftDrawable to "@color/base_color_333333",
            R.attr.leftDrawableWidth to "20px",
            R.attr.leftDrawableHeight to "10px",
            R.attr.topDrawable to "@drawable/ic_ar_true",
            android.R.attr.drawablePadding to "4px",
        )).apply { text = "ab" }.laidOut(200, 100)
        val canvas = RecordingCanvas()
        view.draw(canvas)

        // Only top and left are set: the text moves right by (20 + 4) / 2 and down by (h + 4) / 2,
        // h being the top icon's own height (no size attribute given).
        val top = context.getDrawable(R.drawable.ic_ar_true)!!
        assertEquals(12f to ((top.intrinsicHeight + 4) / 2).toFloat(), canvas.moves.first())
        // The left icon is the only recorded rect 20 px wide, with its height of 10 taken from the
        // size attributes. Its right edge must lie at least the 4 px padding before x 100, the
        // centre of the 200 px view.
        val left = canvas.rects.single { it.width() == 20 }
        assertEquals(10, left.height())
        assertTrue(left.right <= 100 - 4)
        // A view with no attributes, text or hint is drawn only to show that drawing does not
        // throw.
        ZKDrawableCenterTextView(context).laidOut(200, 100).draw(RecordingCanvas()) // no text, no hint
    }

    @Test
    fun rightLeftDrawableCenterTextViewShiftsTowardsTheCentreFromItsDrawableSide() {
        // Builds a 400 px wide view with one drawable on the given side. It returns the view's
        // horizontal gravity and the first horizontal translation applied while drawing.
        fun shift(side: Int): Pair<Int, Float> {
            val view = ZKRightLeftDrawableCenterTextView(context, attrs(side to "@drawable/ic_ar_true"))
                .apply { text = "ab" }.laidOut(400, 100)
            val canvas = RecordingCanvas()
            view.draw(canvas)
            return (view.gravity and Gravity.HORIZONTAL_GRAVITY_MASK) to canvas.moves.first().first
        }
        val (rightGravity, rightShift) = shift(android.R.attr.drawableRight)
        val (leftGravity, leftShift) = shift(android.R.attr.drawableLeft)
        // A right drawable gives RIGHT gravity and a negative shift, and a left drawable gives
        // LEFT gravity and a positive one. In both cases the content is moved from its drawable's
        // side toward the centre.
        assertEquals(Gravity.RIGHT, rightGravity)
        assertTrue(rightShift < 0)
        assertEquals(Gravity.LEFT, leftGravity)
        assertTrue(leftShift > 0)
    }

    private fun list(horizontal: Boolean, divider: ItemDivider): RecyclerView {
        // A set-up Activity hosts the list so that setContentView attaches it to a window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity, if (horizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false)
        list.adapter = object : RecyclerView.Adapter<SimpleViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                SimpleViewHolder(View(activity).apply { layoutParams = ViewGroup.LayoutParams(if (horizontal) 50 else -1, if (horizontal) -1 else 50) })
            override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        list.addItemDecoration(divider)
        activity.setContentView(list)
        // Laying the list out at 300x300 makes it bind and place all three items before the
        // decorations are read.
        return list.laidOut(300, 300)
    }

    @Test
    fun itemDividerSpacesAndDrawsBetweenItemsButNotAfterTheLastUnlessAskedTo() {
        val vertical = list(false, ItemDivider(context, ItemDivider.VERTICAL, 4, R.color.base_color_333333, 16, 16))
        val lm = vertical.layoutManager!!
        // The 4 px divider goes below every item except the last, giving offsets 4, 4, 0.
        assertEquals(listOf(4, 4, 0), (0 until 3).map { lm.getBottomDecorationHeight(vertical.getChildAt(it)) })
        val canvas = RecordingCanvas()
        vertical.draw(canvas)
        // Dividers are drawn in the gaps. Item 0 spans 0..50, so the first line is 50..54. Item 1
        // spans 54..104, so the second line is 104..108. The 16 px insets make left 16 and right
        // 300 - 16 = 284.
        assertEquals(listOf(Rect(16, 50, 284, 54), Rect(16, 104, 284, 108)), canvas.rects)

        // includeEdge = true also gives the last item its 4 px offset.
        val edge = list(false, ItemDivider(context, ItemDivider.VERTICAL, 4, includeEdge = true))
        assertEquals(4, edge.layoutManager!!.getBottomDecorationHeight(edge.getChildAt(2)))

        val horizontal = list(true, ItemDivider(context, ItemDivider.HORIZONTAL, 6, R.color.base_color_333333))
        val hlm = horizontal.layoutManager!!
        assertEquals(listOf(6, 6, 0), (0 until 3).map { hlm.getRightDecorationWidth(horizontal.getChildAt(it)) })
        val hCanvas = RecordingCanvas()
        horizontal.draw(hCanvas)
        // The horizontal case mirrors this with 6 px: items at 0..50 and 56..106 give dividers at
        // 50..56 and 106..112, each spanning the full 300 px height because no insets are passed.
        assertEquals(listOf(Rect(50, 0, 56, 300), Rect(106, 0, 112, 300)), hCanvas.rects)
    }

    @Test
    fun bottomSheetReportsTheTappedIndexAndCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var picked = -1
        val sheet = ZKBottomSheet(activity, listOf("Camera", "Album")) { picked = it }
        sheet.show()
        // The dialog is checked only after the main Looper has run what show() queued.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet.dialog.isShowing)
        val list = sheet.dialog.findViewById<RecyclerView>(R.id.list)!!
        val adapter = list.adapter!!
        // A holder is created and bound by hand at position 1, so the label and click are checked
        // without relying on list layout.
        val holder = adapter.createViewHolder(list, 0)
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 1)
        assertEquals("Album", (holder.itemView as TextView).text.toString())
        holder.itemView.performClick()
        // A click reports the bound position and dismisses the dialog.
        assertEquals(1, picked)
        assertFalse(sheet.dialog.isShowing)
    }

    @Test
    fun lottieTabButtonReadsItsAttributesAndReversesItsAnimationWhenUnchecked() {
        // The project ships no animation files: put one in Lottie's cache under its asset key.
        LottieCompositionFactory.fromJsonStringSync("""{"v":"5.5.2","fr":30,"ip":0,"op":30,"w":24,"h":24,"layers":[]}""", "asset_tab.json")
        // tabCheck true makes the button start checked in the check colour, and iconSize sets the
        // Lottie view's width in pixels.
        val button = ZKLottieTabButton(context, attrs(
            R.attr.lottieFileName to "tab.json",
            R.attr.tabName to "Home",
            R.attr.checkTextColor to "#FF0000",
            R.attr.unCheckTextColor to "#00FF00",
            R.attr.iconSize to "30px",
            R.attr.tabTextSize to "12px",
            R.attr.tabCheck to "true",
            R.attr.reverse to "true",
        ))
        val lottie = button.findViewById<LottieAnimationView>(R.id.lottie_img)
        val name = button.findViewById<TextView>(R.id.tv_name)
        assertEquals("Home", name.text.toString())
        assertEquals(12f, name.textSize)
        assertEquals(30, lottie.layoutParams.width)
        assertEquals(Color.RED, name.currentTextColor)

        // With reverse set, unchecking plays the animation backwards (negative speed) and checking
        // plays it forwards.
        button.setChecked(false)
        assertEquals(Color.GREEN, name.currentTextColor)
        assertTrue(lottie.speed < 0)
        button.setChecked(true)
        assertEquals(Color.RED, name.currentTextColor)
        assertTrue(lottie.speed > 0)
        button.setChecked(false)
        button.setChecked(false) // a tab bar unchecks every other tab on each click
        // Unchecking a tab that is already unchecked must leave the speed negative instead of
        // toggling it.
        assertTrue(lottie.speed < 0)
    }

    @Test
    fun nineImgRecyclerviewConsumesTouchesAndReportsOnlyLifts() {
        val view = NineImgRecyclerview(context)
        var lifts = 0
        view.setOnTouchUpListener { lifts++ }
        // Every action, DOWN and CANCEL included, must return true so the view keeps receiving the
        // touch stream, while only UP counts as a lift.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP)) {
            assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0)))
        }
        assertEquals(1, lifts)
    }
}
