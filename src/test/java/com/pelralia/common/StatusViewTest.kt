/*
 * Exercises the status widgets under Robolectric. ZKStatusView is driven directly through its show
 * methods, while ZKStatusViewHelper and ZKLoadViewHelper are driven around a content view placed
 * in a FrameLayout. Each check reads state through panels(), so the order of its three ids fixes
 * what each Boolean in the expected lists means. The helper test depends on call order: the
 * wrapper exists once the helper is built, the status frame appears only after the first show
 * call, and restore comes before a later show re-adds the frame.
 */
package com.pelralia.common

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelralia.common.widget.ZKStatusView
import com.pelralia.common.widget.statusview.ZKLoadViewHelper
import com.pelralia.common.widget.statusview.ZKStatusViewHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.pelralia.testhost.AppTestRunner
import org.robolectric.RuntimeEnvironment

/** ZKStatusView and the status-view helpers switching between content, loading, empty and error. */
@RunWith(AppTestRunner::class)
class StatusViewTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Compares against VISIBLE exactly, so both INVISIBLE and GONE count as hidden.
     */
    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Which of loading, empty and error panels are visible. */
    private fun View.panels() = listOf(R.id.iv_loading, R.id.fl_no_data, R.id.ll_load_failure).map { shown(it) }

    @Test
    fun statusViewShowsOnePanelAtATimeAndKeepsItsTexts() {
        val view = ZKStatusView(context)
        var reloads = 0
        view.setReLoadClickListener { reloads++ }

        view.showNoData("nothing here")
        assertEquals(listOf(false, true, false), view.panels())
        assertEquals("nothing here", view.text(R.id.tv_no_data))
        // An empty message leaves the earlier no-data text in place instead of clearing it.
        view.showNoData("")
        assertEquals("nothing here", view.text(R.id.tv_no_data))

        view.showRetry("boom")
        assertEquals(listOf(false, false, true), view.panels())
        assertEquals("boom", view.text(R.id.reason))
        // setStatusType with an empty reason behaves the same way, so the reason set by showRetry
        // survives.
        view.setStatusType(ZKStatusView.STATUS_NETWORK_ERROR, "")
        assertEquals("boom", view.text(R.id.reason))
        // The reload listener fires from the ll_reload container, and the counter shows one call
        // per click.
        view.findViewById<View>(R.id.ll_reload).performClick()
        assertEquals(1, reloads)

        view.showLoading()
        assertEquals(listOf(true, false, false), view.panels())
        // hide() makes the whole view GONE and also hides the loading panel, so the following
        // showLoading() must make both visible again.
        view.hide()
        assertEquals(View.GONE, view.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.iv_loading).visibility)
        view.showLoading()
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(listOf(true, false, false), view.panels())
    }

    @Test
    fun loadViewHelperSwapsTheContentForOneStatusFrameAndBack() {
        val parent = FrameLayout(context)
        val content = TextView(context)
        parent.addView(content, FrameLayout.LayoutParams(120, 80))
        val helper = ZKStatusViewHelper(content)
        // Building the helper puts a RelativeLayout in the content's place inside parent and moves
        // the content into it. The wrapper takes over the content's layout params, which the 120
        // px width shows.
        val wrapper = content.parent as RelativeLayout
        assertSame(wrapper, parent.getChildAt(0))
        assertEquals(120, wrapper.layoutParams.width)

        val load = ZKLoadViewHelper(helper)
        load.showLoading()
        val frame = helper.currentLayout
        assertEquals(R.id.fl_load_err, frame.id)
        // The first show call adds the status frame after the content, so the frame is drawn on
        // top while the content stays attached.
        assertEquals(listOf(content, frame), (0 until wrapper.childCount).map { wrapper.getChildAt(it) })
        assertEquals(listOf(true, false, false), frame.panels())

        load.showEmpty("empty", 0)
        assertEquals(listOf(false, true, false), frame.panels())
        assertEquals("empty", frame.text(R.id.tv_no_data))

        var retried = 0
        load.showError({ retried++ }, "failed", "retry", 0)
        assertEquals(listOf(false, false, true), frame.panels())
        assertEquals("retry", frame.text(R.id.btn_reload))
        frame.findViewById<View>(R.id.btn_reload).performClick()
        assertEquals(1, retried)
        // showErrorNoButton hides the reload button, and the next showError must bring it back.
        // Repeated show calls reuse one frame, so the wrapper keeps two children.
        load.showErrorNoButton("no button", 0)
        assertEquals(View.GONE, frame.findViewById<View>(R.id.btn_reload).visibility)
        assertEquals("no button", frame.text(R.id.reason))
        load.showError({ retried++ }, "failed", "retry", 0)
        assertEquals(View.VISIBLE, frame.findViewById<View>(R.id.btn_reload).visibility)
        assertEquals(2, wrapper.childCount)

        // restore() removes the frame, makes the content current again and hides the loading
        // panel. showLoadingTransparent then re-adds the same frame object.
        load.restore()
        assertSame(content, helper.currentLayout)
        assertEquals(1, wrapper.childCount)
        assertTrue(!frame.shown(R.id.iv_loading))

        load.showLoadingTransparent()
        assertEquals(2, wrapper.childCount)
        assertTrue(frame.shown(R.id.iv_loading))
    }
}
