/*
 * Loads one bundled drawable through the Coil image helpers and the ImageView binding adapter,
 * then checks which transformations the successful request carried. It also checks the corner
 * transform's output size on a bitmap, and how the view binding adapter gates clicks and long
 * clicks and sets visibility. Each load goes through transformsOf, which attaches a new view to a
 * new activity, runs the load, and pumps the main looper until Coil has posted a result.
 */
package com.pelralia.common

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.result
import coil.size.Dimension
import coil.size.Size
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import coil.transform.Transformation
import com.pelralia.common.imageloader.CornerType
import com.pelralia.common.imageloader.ImageType
import com.pelralia.common.imageloader.ZKCoilDefaultImageLoader
import com.pelralia.common.imageloader.ZKCoilRoundCornersTransform
import com.pelralia.common.imageloader.defaultLoad
import com.pelralia.common.imageloader.loadCorner
import com.pelralia.common.imageloader.loadRound
import com.pelralia.common.viewadapter.ImageViewAdapter
import com.pelralia.common.viewadapter.ViewAdapter
import com.pelralia.common.viewadapter.command.BindingCommand
import com.pelralia.common.viewadapter.command.BindingConsumer
import com.pelralia.common.viewadapter.command.BindingRequire
import com.pelralia.test.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Activity
import android.widget.FrameLayout
import org.robolectric.Robolectric
import com.pelralia.testhost.AppTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * AppTestRunner runs each test under Robolectric with a fresh Application and clears the ZKSpUtil
 * singleton before it starts.
 */
@RunWith(AppTestRunner::class)
class ImageAndBindingTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The expected list for loads that should apply no transformation at all.
     */
    private val none = emptyList<Transformation>()
    /**
     * An android.resource URI for the app's own drawable, so every load is served locally and
     * nothing goes to the network.
     */
    private val image = "android.resource://${context.packageName}/${R.drawable.ic_ar_true}"

    /** Coil loads only into a view attached to a window. */
    private fun imageView() = ImageView(context).also {
        // Every call builds and sets up a new Activity, and the 40 by 40 layout params give the
        // view a bounded size.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { addView(it, FrameLayout.LayoutParams(40, 40)) })
    }

    /** Loads into a fresh view and returns the transformations of the request that succeeded. */
    private fun transformsOf(load: (ImageView) -> Unit): List<Transformation> {
        val view = imageView()
        load(view)
        // waitUntil idles the main looper in 20 ms steps and fails through check after its 20 s
        // default.
        StandIn.waitUntil { view.result != null }
        val result: ImageResult = view.result!!
        // The result itself is the failure message, so an ErrorResult shows its cause.
        assertTrue(result.toString(), result is SuccessResult && view.drawable != null)
        // The comparison below relies on the transformations' equals.
        return result.request.transformations
    }

    @Test
    fun coilLoaderAndImageExtensionsLoadWithTheShapeAsked() {
        // Only the fourth argument differs between these two lines: 10 yields rounded corners of
        // radius 8, while 11 yields a circle crop and the 8 has no visible effect.
        assertEquals(listOf(RoundedCornersTransformation(8f)), transformsOf { ZKCoilDefaultImageLoader.loadImage(it, image, 8, 10) })
        assertEquals(listOf(CircleCropTransformation()), transformsOf { ZKCoilDefaultImageLoader.loadImage(it, image, 8, 11) })
        assertEquals(none, transformsOf { ZKCoilDefaultImageLoader.realLoadImage(it, image) })
        // The extension helpers yield the module's own ZKCoilRoundCornersTransform with a corner
        // type, whereas loadImage uses Coil's RoundedCornersTransformation.
        assertEquals(listOf(ZKCoilRoundCornersTransform(6f, CornerType.LEFT)), transformsOf { it.defaultLoad(image, 6, ImageType.CORNER, CornerType.LEFT) })
        assertEquals(listOf(CircleCropTransformation()), transformsOf { it.loadRound(image) })
        assertEquals(listOf(ZKCoilRoundCornersTransform(5f, CornerType.TOP)), transformsOf { it.loadCorner(image, 5, CornerType.TOP) })
    }

    @Test
    fun roundCornersTransformKeepsTheTargetRatioAtSourceResolutionAndFoldsCornerTypes(): Unit = runBlocking {
        // The source is 1000 by 500. A 200 by 200 target gives 500 by 500: the target's 1:1 ratio
        // at the source's resolution. A width of 200 with an undefined height gives 200 by 500.
        val input = Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888)
        val square = ZKCoilRoundCornersTransform(8f).transform(input, Size(200, 200))
        assertEquals(500 to 500, square.width to square.height)
        val free = ZKCoilRoundCornersTransform(8f).transform(input, Size(Dimension(200), Dimension.Undefined))
        assertEquals(200 to 500, free.width to free.height)

        // The TOP and LEFT cases show the positional order: top-left, top-right, bottom-left,
        // bottom-right.
        assertEquals(ZKCoilRoundCornersTransform(5f, 5f, 0f, 0f), ZKCoilRoundCornersTransform(5f, CornerType.TOP))
        assertEquals(ZKCoilRoundCornersTransform(5f, 0f, 5f, 0f), ZKCoilRoundCornersTransform(5f, CornerType.LEFT))
        assertEquals(ZKCoilRoundCornersTransform(bottomRight = 5f), ZKCoilRoundCornersTransform(5f, CornerType.BOTTOM_RIGHT))
        assertEquals(ZKCoilRoundCornersTransform(bottomLeft = 5f), ZKCoilRoundCornersTransform(5f, CornerType.BOTTOM_LEFT))
        // For ALL, only the cache keys are asserted equal.
        assertEquals(ZKCoilRoundCornersTransform(5f, 5f, 5f, 5f).cacheKey, ZKCoilRoundCornersTransform(5f, CornerType.ALL).cacheKey)
        // A negative radius is rejected when the transform is constructed.
        assertThrows(IllegalArgumentException::class.java) { ZKCoilRoundCornersTransform(-1f) }
    }

    @Test
    fun imageViewAdapterLoadsTheBoundUrl() {
        assertEquals(listOf(RoundedCornersTransformation(12f)), transformsOf { ImageViewAdapter.loadCorner(it, image, 12) })
        assertEquals(none, transformsOf { ImageViewAdapter.loadNormal(it, image) })
        assertEquals(listOf(CircleCropTransformation()), transformsOf { ImageViewAdapter.loadRound(it, image) })
    }

    @Test
    fun viewAdapterRunsItsBindingCommandsWithinTheirRules() {
        val view = View(context)
        val seen = mutableListOf<View>()
        var allowed = true
        // allowed is captured by the require block and read again on every invocation, so toggling
        // it later changes what the command does.
        val command = BindingCommand(consumer = object : BindingConsumer<View> {
            override fun call(t: View) { seen += t }
        }, canExecute = object : BindingRequire {
            override fun checkRequire() = allowed
        })
        // With 0, a second click inside the default window is dropped. With 1, two clicks 5 ms
        // apart both count, so seen goes from 1 to 3.
        ViewAdapter.onClick(view, command, 0)
        view.performClick()
        view.performClick() // within the default 2 s: dropped
        assertEquals(listOf(view), seen)
        ViewAdapter.onClick(view, command, 1)
        view.performClick()
        Thread.sleep(5)
        view.performClick()
        assertEquals(3, seen.size)

        allowed = false
        ViewAdapter.onLongClick(view, command)
        // The long click still reports itself handled while the gate is closed, but the consumer
        // does not run.
        assertTrue(view.performLongClick())
        assertEquals(3, seen.size)
        allowed = true
        view.performLongClick()
        assertEquals(4, seen.size)

        var plain = 0
        ViewAdapter.onClickFuntion(view) { plain++ }
        view.performClick()
        assertEquals(1, plain)

        // false gives GONE, not INVISIBLE.
        ViewAdapter.isVisible(view, false)
        assertEquals(View.GONE, view.visibility)
    }
}
