/*
 * Defines a minimal title activity and a list fragment on top of the module's base classes, then
 * drives them, FragmentUtils, ZKLazyLoadingFragment and TwentyGlobalTimer under Robolectric with
 * looper time controlled by hand. WordListFragment records page requests instead of fetching them,
 * and answer and fail feed results into the base class's success and failure paths. host adds a
 * fragment to the activity content and idles the looper, so posted work runs before any assertion.
 */
package com.pelralia.common

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.pelralia.common.adapter.SimpleViewHolder
import com.pelralia.common.base.activity.ZKBaseTitleActivity
import com.pelralia.common.base.fragment.ZKBaseListFragment
import com.pelralia.common.base.fragment.ZKErrorFragment
import com.pelralia.common.base.fragment.ZKLazyLoadingFragment
import com.pelralia.common.base.viewmodel.ZKDoNothingViewModel
import com.pelralia.common.databinding.IncludeTitlebarBinding
import com.pelralia.common.utils.FragmentUtils
import com.pelralia.common.utils.TwentyGlobalTimer
import com.pelralia.common.widget.TitleView
import com.pelralia.common.widget.rlv.adapter.BaseQuickAdapter
import com.pelralia.core.http.httpbase.exception.AppException
import com.pelralia.lib.BR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.pelralia.testhost.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * It reuses include_titlebar as its content and does nothing in its view model. rightClicks counts
 * how often the right-text callback runs.
 */
class TitleScreen : ZKBaseTitleActivity<IncludeTitlebarBinding, ZKDoNothingViewModel>() {
    var rightClicks = 0
    override fun initContentView(savedInstanceState: Bundle?) = R.layout.include_titlebar
    override fun initVariableId() = BR.viewModel
    override fun customTitleView(titleView: TitleView) {
        titleView.setTitle("Lessons").setRightText("Edit")
    }
    override fun onRightTextClick() { rightClicks++ }
}

/**
 * pages records every pageNo the base class asks for, in order, and clicked holds the last item
 * and position passed to onItemClick.
 */
class WordListFragment : ZKBaseListFragment<String, ZKDoNothingViewModel>() {
    val pages = mutableListOf<Int>()
    var clicked: Pair<String, Int>? = null
    private val adapter = object : BaseQuickAdapter<String, SimpleViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SimpleViewHolder(TextView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, 100) })
        override fun convert(holder: SimpleViewHolder, item: String) { (holder.itemView as TextView).text = item }
    }
    override fun getAdapter() = adapter
    override fun initVariableId() = BR.viewModel
    override fun doGetData(pageNo: Int) { pages += pageNo }
    override fun onItemClick(item: String, position: Int) { clicked = item to position }
    fun answer(items: List<String>) = onGetDataSuccess(items)
    /**
     * The base class shows only the exception's message; the code 500 is not checked here.
     */
    fun fail(message: String) = onGetDataFailed(AppException(500, message))
}

@RunWith(AppTestRunner::class)
class ScreenTest {
    /**
     * A getter, so the shadow of the main looper is looked up again on each use.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * This assumes the fragment's root view is a TextView, as ZKErrorFragment's is in these tests.
     */
    private fun Fragment.text() = (view as TextView).text.toString()

    private fun host(fragment: Fragment, hidden: Boolean = false): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A fragment that is added hidden in the same transaction is never shown, which
        // ZKLazyLoadingFragment's deferred loading relies on.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment)
            .apply { if (hidden) hide(fragment) }.commitNow()
        looper.idle()
        return activity
    }

    @Test
    fun titleActivityPutsItsTitleBarAboveTheScreenAndRoutesItsButtons() {
        val screen = Robolectric.buildActivity(TitleScreen::class.java).setup().get()
        // The base activity wraps the screen in a LinearLayout, with the TitleView first and the
        // ll_top content after it.
        val root = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        val title = root.getChildAt(0) as TitleView
        assertEquals(R.id.ll_top, root.getChildAt(1).id)
        assertEquals("Lessons", title.getTitle().toString())
        title.findViewById<View>(R.id.btnRight).performClick()
        assertEquals(1, screen.rightClicks)
        title.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun listFragmentLoadsRetriesAndPagesThroughTheList() {
        val fragment = WordListFragment()
        host(fragment)
        val status = fragment.binding.statusView
        val list = fragment.binding.list
        // Page 1 is requested once, while the fragment is being created.
        assertEquals(listOf(1), fragment.pages)
        assertTrue(status.findViewById<View>(R.id.iv_loading).visibility == View.VISIBLE)

        // First failure goes to the status view; its reload asks for page 1 again.
        fragment.fail("offline")
        // The reason view shows the exception's message.
        assertEquals("offline", status.findViewById<TextView>(R.id.reason).text.toString())
        status.findViewById<View>(R.id.ll_reload).performClick()
        assertEquals(listOf(1, 1), fragment.pages)

        // 30 items count as a full page, which allows a next page; the 2-item answer below does
        // not.
        fragment.answer((0 until 30).map { "w$it" })
        looper.idle()
        assertEquals(View.GONE, status.visibility)
        assertEquals(View.VISIBLE, list.visibility)
        list.rlvData.getChildAt(1).performClick()
        assertEquals("w1" to 1, fragment.clicked)

        // A full page lets the list ask for the next one when scrolled to its end.
        list.rlvData.scrollBy(0, 100_000)
        // Scrolling to the end asks for page 2 exactly once.
        assertEquals(listOf(1, 1, 2), fragment.pages)
        fragment.fail("timeout")
        // A failure after the first page appears as a toast rather than in the status view.
        assertEquals("timeout", ShadowToast.getTextOfLatestToast())
        list.rlvData.scrollBy(0, -100)
        // Leaving the end and coming back asks for the failed page 2 again.
        list.rlvData.scrollBy(0, 100)
        assertEquals(listOf(1, 1, 2, 2), fragment.pages)
        fragment.answer(listOf("x", "y"))
        // 30 earlier rows plus 2 appended rows give 32.
        assertEquals(32, list.rlvData.adapter!!.itemCount)

        // A short page was the last: scrolling asks for nothing more.
        looper.idle()
        list.rlvData.scrollBy(0, 100_000)
        assertEquals(listOf(1, 1, 2, 2), fragment.pages)
    }

    @Test
    fun fragmentUtilsMakesNamedFragmentsAndAnErrorPageForUnknownOnes() {
        // An unknown class name does not throw; it gives an error page whose text is
        // "ClassNotFound:" followed by the name.
        val unknown = FragmentUtils.getFragment("com.pelralia.NoSuchFragment")
        host(unknown)
        assertEquals("ClassNotFound:\ncom.pelralia.NoSuchFragment", unknown.text())

        // The TAG_MSG argument becomes the page's text, and without it the text is "No Error".
        val args = Bundle().apply { putString(ZKErrorFragment.TAG_MSG, "bad page") }
        val named = FragmentUtils.getFragment(ZKErrorFragment::class.java.name, args)
        host(named)
        assertEquals("bad page", named.text())

        val plain = FragmentUtils.getFragment(ZKErrorFragment::class.java.name)
        host(plain)
        assertEquals("No Error", plain.text())
        // A class that is not a Fragment throws ClassCastException instead of falling back to the
        // error page.
        assertThrows(ClassCastException::class.java) { FragmentUtils.getFragment("java.lang.Object") }
    }

    @Test
    fun lazyFragmentAddsItsChildOnlyOnceShownAndAfterTheDelay() {
        val child = ZKErrorFragment.newInstance("child")
        val lazy = ZKLazyLoadingFragment(child, delayLoading = true)
        val activity = host(lazy, hidden = true)
        // While hidden, the lazy fragment has not added its child.
        assertNull(child.view)

        activity.supportFragmentManager.beginTransaction().show(lazy).commitNow()
        looper.idle()
        // Being shown alone does not add the child under delayLoading; only the loading view
        // appears.
        assertNull(child.view)
        assertEquals(View.VISIBLE, lazy.requireView().findViewById<View>(R.id.loading).visibility)
        // Within 100 ms of looper time the child is added and the loading view is hidden.
        looper.idleFor(Duration.ofMillis(100))
        assertEquals("child", child.text())
        assertEquals(View.GONE, lazy.requireView().findViewById<View>(R.id.loading).visibility)

        val direct = ZKErrorFragment.newInstance("now")
        // With showLoading false and no delay, the child exists as soon as the fragment is hosted.
        host(ZKLazyLoadingFragment(direct, showLoading = false))
        assertEquals("now", direct.text())

        // The framework re-creates it without arguments when its activity is re-created.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, ZKLazyLoadingFragment(ZKErrorFragment.newInstance("kept"))).commitNow()
        // After recreation the fragment manager rebuilds the fragment, and its child fragment
        // still shows "kept".
        controller.recreate()
        looper.idle()
        assertEquals("kept", controller.get().supportFragmentManager.fragments.single().childFragmentManager.fragments.first().text())
    }

    @Test
    fun twentyMinuteTimerCountsForegroundSecondsOnly() {
        // The timer is a shared object, so it is reset first to drop seconds counted by earlier
        // tests.
        TwentyGlobalTimer.resetTimer()
        TwentyGlobalTimer.resumeTimer()
        TwentyGlobalTimer.startTimer()
        // Calling start a second time does not double the rate: 3 s of looper time gives 3, not 6.
        TwentyGlobalTimer.startTimer()
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(3, TwentyGlobalTimer.seconds)
        TwentyGlobalTimer.pauseTimer()
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(3, TwentyGlobalTimer.seconds)
        TwentyGlobalTimer.resumeTimer()
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(4, TwentyGlobalTimer.seconds)

        TwentyGlobalTimer.seconds = 1_200
        // At 1200 the check is still false, and one more tick to 1201 makes it true.
        assertFalse(TwentyGlobalTimer.isTwentyMinutes())
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(TwentyGlobalTimer.isTwentyMinutes())

        TwentyGlobalTimer.resetTimer()
        // Reset zeroes the count and stops counting, so 2 s later it is still 0.
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(0, TwentyGlobalTimer.seconds)
    }
}
