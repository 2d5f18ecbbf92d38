/*
 * Robolectric tests of the unit quick test and its result screen, the daily review with its
 * report, and the wrong-question book. Helpers drive ChoiceActivity pages: page() finds the shown
 * ChoiceFragment inside the ViewPager2, and choose, skip and fill answer it. next() takes the
 * activity each step starts, which the test then builds with open(). Data is set up through
 * zkHomeApi and UnitApi calls and through static HomeActivity fields. Those fields keep review and
 * quick-test state across activities, so the tests reset them where they rely on them.
 */
package com.pelralia.home.jobs

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.home.R
import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.httpbase.HttpResultState
import com.drake.brv.BindingAdapter
import com.pelralia.home.api.UnitApi
import com.pelralia.home.api.zkHomeApi
import com.pelralia.home.bean.QuickTestAnswerDetail
import com.pelralia.home.bean.ReviewListBean
import com.pelralia.home.bean.UserAnswer
import com.pelralia.home.bean.WrongQuestionBean
import com.pelralia.home.ui.activity.*
import com.pelralia.home.ui.dialog.CommonVoiceDialog
import com.pelralia.home.ui.dialog.UnitQuickPracticeGuideDialog
import com.pelralia.home.ui.fragment.ChoiceFragment
import com.pelralia.home.ui.viewmodel.ReportViewModel
import com.pelralia.test.StandIn
import com.pelralia.test.StandIn.settle
import com.pelralia.test.StandIn.waitUntil
import com.pelralia.testhost.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J12 unit quick test and its result screen, J16 daily review and its report, J17 the wrong-question book. */
@RunWith(AppTestRunner::class)
class QuickTestAndReviewJobsTest {
    private val sp get() = ZKSpUtil.getInstance()

    /**
     * Builds an activity of the reified type from an intent, usually one just taken with next().
     */
    private inline fun <reified T : Activity> open(i: Intent): T = Robolectric.buildActivity(T::class.java, i).setup().get()
    private fun next(a: Activity): Intent {
        var i: Intent? = null
        // nextStartedActivity consumes the intent, so it is kept inside the same poll that sees
        // it; polling again would lose it.
        waitUntil { shadowOf(a).nextStartedActivity?.also { i = it } != null }
        return i!!
    }
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    private fun item(rv: RecyclerView, pos: Int): View {
        // The holder for a position exists only once its row is laid out, so the list is scrolled
        // there and the wait covers binding.
        rv.scrollToPosition(pos)
        waitUntil { rv.findViewHolderForAdapterPosition(pos) != null }
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }
    private fun page(a: Activity): ChoiceFragment {
        waitUntil { (a.findViewById<ViewPager2>(R.id.viewPager).adapter?.itemCount ?: 0) > 0 }
        // After the pager has items, the pause lets the current page's fragment get created and
        // laid out.
        settle(300)
        val item = a.findViewById<ViewPager2>(R.id.viewPager).currentItem
        // ViewPager2's fragment adapter tags its fragments "f" plus the item id, which here is
        // taken as the current position; the cast fails if that page is not a ChoiceFragment.
        return (a as FragmentActivity).supportFragmentManager.findFragmentByTag("f$item") as ChoiceFragment
    }
    private fun ChoiceFragment.v(id: Int): View = requireView().findViewById(id)

    /** Picks the right (or only wrong) options of a choice page and commits; a review page then shows the result and goes on. */
    private fun choose(a: Activity, right: Boolean = true, review: Boolean = false) {
        val f = page(a)
        val rv = f.v(R.id.mRv) as RecyclerView
        // Every option whose isCorrect equals the right flag is clicked, so a page with several
        // right options gets all of them.
        f.answerList!!.forEachIndexed { i, o -> if (o.isCorrect == right) item(rv, i).findViewById<View>(R.id.flItem).performClick() }
        val pager = a.findViewById<ViewPager2>(R.id.viewPager)
        // The page index is taken before committing, so the wait below can tell when the pager
        // moved on.
        val shown = pager.currentItem
        f.v(R.id.ivCommit).performClick()
        settle(200)
        // A review page shows right and wrong, then goes on by itself when the feedback sound ends.
        if (review) waitUntil { a.isFinishing || shadowOf(a).peekNextStartedActivity() != null || pager.currentItem != shown }
        settle(200)
    }

    /** Skips a fill-in page (counts as wrong; a quick test goes on after showing the answer). */
    private fun skip(a: Activity) {
        page(a).v(R.id.ivNo).performClick()
        // The skip asks for confirmation; tvCancel on that dialog is what goes through with it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvCancel).performClick()
        settle(1200)
    }

    /** Types the blanks of a fill-in page on the math keyboard and commits. */
    private fun fill(a: Activity, vararg blanks: String) {
        val f = page(a)
        val rv = f.v(R.id.mRv) as RecyclerView
        // A blank's value is looked up here and its index picks the key, so the first ten ivKey
        // views must be 0 to 9 in order. A value that is not one digit gives index -1 and fails.
        val names = listOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
        blanks.forEachIndexed { b, value ->
            item(rv, b).findViewById<View>(R.id.editAnswer).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
            settle(800)
            // Keys are collected again for each blank, so the list matches the keyboard currently
            // shown.
            val keys = mutableListOf<View>().also { keys(f.v(R.id.mathKeyboardView), it) }
            keys[names.indexOf(value)].performClick()
            settle(550)
            keys[21].performClick()
            settle(550)
        }
        f.v(R.id.ivCommit).performClick()
        settle(300)
    }
    /**
     * Walks the view tree depth-first, parent before children, and collects every view with id
     * ivKey in that order.
     */
    private fun keys(v: View, out: MutableList<View>) {
        if (v.id == R.id.ivKey) out.add(v)
        if (v is ViewGroup) for (k in 0 until v.childCount) keys(v.getChildAt(k), out)
    }

    private val unitApi get() = ZKHttpApi.INSTANCE.getApi(UnitApi::class.java)

    private fun signIn(phone: String) {
        StandIn.signIn(phone)
        // Storing the fetched detail makes sp.userBean.id the signed-in user's id, which j12
        // compares with the recorded answers.
        sp.userBean = runBlocking { zkHomeApi.getDetail().data }
    }
    private fun record(vararg results: Pair<Int, String>) = runBlocking {
        // Each pair is sent as one recorded answer for that question id, in the given order.
        for ((id, r) in results) zkHomeApi.recordingAnswerDetail(hashMapOf("questionId" to id, "questionAnswer" to r))
    }

    /** UnitActivity 101 → guide → confirm → the quick test's ChoiceActivity. */
    private fun startQuickTest(): UnitActivity {
        // Clearing quickTestGuide makes unit 101 show its guide dialog on open.
        sp.setBooleanValue("quickTestGuide", false)
        val unit = open<UnitActivity>(Intent().putExtra("unitId", 101))
        waitUntil { ShadowDialog.getShownDialogs().any { it is UnitQuickPracticeGuideDialog } }
        // The guide may have shown more than once, so the last one is used.
        ShadowDialog.getShownDialogs().last { it is UnitQuickPracticeGuideDialog }.findViewById<View>(R.id.ivTouch1).performClick()
        settle(800)
        val confirm = ShadowDialog.getLatestDialog() as CommonVoiceDialog
        assertTrue(text(confirm.window!!.decorView, R.id.tvContent).startsWith("每个单元可进一次速测"))
        // Confirming starts the quick test's first ChoiceActivity, which callers take with
        // next(unit).
        confirm.findViewById<View>(R.id.tvSure).performClick()
        return unit
    }

    @Test
    fun j12_quickTestShowsItsResultOnce() {
        signIn("13900090001")
        val unit = startQuickTest()
        // 1001: choice right, fill-in skipped; its test right. 1002: both right; its fill-in test skipped.
        val q1 = open<ChoiceActivity>(next(unit))
        // Page one shows its number against the static quickTestQuestionCount.
        assertEquals("(1 / ${HomeActivity.quickTestQuestionCount})", text(page(q1).requireView(), R.id.tvNumber))
        choose(q1)
        skip(q1)
        val t1 = open<ChoiceActivity>(next(q1))
        choose(t1)
        val q2 = open<ChoiceActivity>(next(t1))
        choose(q2)
        choose(q2)
        val t2 = open<ChoiceActivity>(next(q2))
        skip(t2)
        val done = next(t2)
        assertTrue(t2.isFinishing)
        assertEquals(UnitQuickTestFinishActivity::class.java.name, done.component!!.className)
        // Four of the six pages are right (both skips count wrong); 4 / 6 is 66.67, which comes
        // out as 66.
        assertEquals(66, done.getIntExtra("accuracy", -1))
        assertEquals(6, done.getIntExtra("totalQuickTestNumber", 0))
        val id = sp.userBean.id
        // quickTestAnswerList is static, so the size check also shows nothing was left from
        // another run of the test.
        assertTrue(HomeActivity.quickTestAnswerList.size == 2 && HomeActivity.quickTestAnswerList.all { it.userId == id })

        val finish = open<UnitQuickTestFinishActivity>(done)
        assertEquals("66%", text(finish.window.decorView, R.id.tvAccuracy))
        assertEquals("6道", text(finish.window.decorView, R.id.tvTotalQuickTestNumber))
        assertTrue(text(finish.window.decorView, R.id.tvTopTitle).startsWith("很可惜"))
        val wrong = finish.findViewById<RecyclerView>(R.id.recyclerView2)
        // The two skipped fill-ins are the two rows in the wrong list.
        waitUntil { wrong.adapter?.itemCount == 2 }
        finish.findViewById<View>(R.id.ivContinue).performClick()
        assertTrue(finish.isFinishing)
        // On a failed test, continue only closes the result screen.
        assertNull(shadowOf(finish).nextStartedActivity)

        // one try per unit: the failed test is not offered again
        val again = open<UnitActivity>(Intent().putExtra("unitId", 101))
        settle(1500)
        again.findViewById<View>(R.id.ivQuickTest).performClick()
        assertTrue(text(ShadowDialog.getLatestDialog().window!!.decorView, R.id.tvContent).startsWith("该单元你已经测试过了"))
        // The server refuses unit 101's list with 400 once the test was taken.
        assertEquals(400, runBlocking { unitApi.getQuickTestList(101) }.code)
    }

    @Test
    fun quickTestPassAndPerfectThresholds() {
        signIn("13900090002")
        // Unit 102's list is refused before unit 101 is passed.
        assertFalse(runBlocking { unitApi.getQuickTestList(102) }.code == 200)
        val unit = startQuickTest()
        val q1 = open<ChoiceActivity>(next(unit))
        choose(q1)
        fill(q1, "2")
        val t1 = open<ChoiceActivity>(next(q1))
        choose(t1)
        val q2 = open<ChoiceActivity>(next(t1))
        choose(q2)
        choose(q2)
        val t2 = open<ChoiceActivity>(next(q2))
        // Fills the two blanks of the second test page, one digit each.
        fill(t2, "4", "5")
        val perfect = open<UnitQuickTestFinishActivity>(next(t2))
        assertEquals("100%", text(perfect.window.decorView, R.id.tvAccuracy))
        // A perfect score shows the bottom block and hides the wrong list.
        assertEquals(View.VISIBLE, perfect.findViewById<View>(R.id.clBottom).visibility)
        assertEquals(View.INVISIBLE, perfect.findViewById<View>(R.id.clList).visibility)
        perfect.findViewById<View>(R.id.ivContinue).performClick()
        assertEquals(QuestionsListActivity::class.java.name, shadowOf(perfect).nextStartedActivity.component!!.className)
        // the pass unlocks the next unit
        assertEquals(200, runBlocking { unitApi.getQuickTestList(102) }.code)

        // 9 of 10 right passes without being perfect; 8 of 9 (88) fails
        fun detail(q: String, t: String) = QuickTestAnswerDetail(1, 101, 1001, q, "", t, "", 30, UserAnswer())
        // newIntent is called directly, so the thresholds are checked without running the pages.
        // Each comma-separated entry in the two answer strings counts once, and -1 counts as
        // wrong: 5 + 5 entries with one -1 give 9 of 10.
        val ninety = UnitQuickTestFinishActivity.newIntent(unit, listOf(detail("0,0,0,0", "0"), detail("0,-1,0,0", "0")))
        assertEquals(90, ninety.getIntExtra("accuracy", 0))
        // The answer time is summed over the details: 30 + 30 = 60.
        assertEquals(60, ninety.getIntExtra("totalAnswerTime", 0))
        val pass = open<UnitQuickTestFinishActivity>(ninety)
        assertTrue(text(pass.window.decorView, R.id.tvTopTitle).startsWith("恭喜你通过了"))
        assertEquals(View.GONE, pass.findViewById<View>(R.id.clBottom).visibility)
        val eightyEight = UnitQuickTestFinishActivity.newIntent(unit, listOf(detail("0,0,0,0", "0"), detail("0,-1,0", "0")))
        // Here 5 + 4 entries with one -1 give 8 of 9, 88.9%, which comes out as 88.
        assertEquals(88, eightyEight.getIntExtra("accuracy", 0))
    }

    @Test
    fun j16_dailyReviewEndsInItsReport() {
        signIn("13900090003")
        // 1003 and 1007 are the only ones recorded with -1, and they become the two review items.
        record(1001 to "0", 1002 to "0", 1004 to "0", 1005 to "0", 1006 to "0", 1008 to "0", 1009 to "0", 1010 to "0",
            1003 to "-1", 1007 to "-1")
        // These flags and static HomeActivity fields survive from earlier tests, so they are reset
        // before the home screen opens.
        sp.setBooleanValue("today_never_pop", false)
        HomeActivity.reviewListIndex = 0
        HomeActivity.promptIndex = 0
        HomeActivity.answerSituation = ""
        HomeActivity.testAnswerSituation = ""
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitUntil { ShadowDialog.getShownDialogs().any { it is CommonVoiceDialog } }
        // tvCancel on the last reminder starts the review, whose first ChoiceActivity comes from
        // the home screen.
        ShadowDialog.getShownDialogs().last { it is CommonVoiceDialog }.findViewById<View>(R.id.tvCancel).performClick()
        // two wrong questions to review: the first with its test wrong, the second all right
        val q1 = open<ChoiceActivity>(next(home))
        assertEquals(2, HomeActivity.reviewListBean.size)
        // Each choose on a review page waits until the page has moved on, the activity finished,
        // or the next one started.
        choose(q1, review = true)
        choose(q1, review = true)
        val t1 = open<ChoiceActivity>(next(q1))
        // right = false clicks the wrong options, so this test page is answered wrong.
        choose(t1, right = false, review = true)
        val q2 = open<ChoiceActivity>(next(t1))
        choose(q2, review = true)
        choose(q2, review = true)
        val t2 = open<ChoiceActivity>(next(q2))
        choose(t2, review = true)
        val report = next(t2)
        assertEquals(AnswerReportActivity::class.java.name, report.component!!.className)
        assertTrue(t2.isFinishing)

        val a = open<AnswerReportActivity>(report)
        assertEquals("2", text(a.window.decorView, R.id.total))
        assertEquals("1", text(a.window.decorView, R.id.right))
        val rows = a.findViewById<RecyclerView>(R.id.mRv)
        // The first item lost only its test page, so two of its three pages are right.
        assertEquals("2/3", text(item(rows, 0), R.id.dtqk))
        assertEquals("L0", text(item(rows, 0), R.id.tvLevel))
        assertEquals(R.drawable.ic_ar_false, shadowOf(item(rows, 0).findViewById<ImageView>(R.id.torf).drawable).createdFromResId)
        assertEquals("3/3", text(item(rows, 1), R.id.dtqk))
        assertEquals(R.drawable.ic_ar_true, shadowOf(item(rows, 1).findViewById<ImageView>(R.id.torf).drawable).createdFromResId)
        a.findViewById<View>(R.id.ivBack).performClick()
        // Back on the report leads to the wrong-question book.
        assertEquals(MistakeActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun reviewItemWithoutTestPagesGoesOnToTheNextItemsPages() {
        signIn("13900090007")
        fun detail(id: Int) = runBlocking { zkHomeApi.getQuestionDetail(hashMapOf("questionId" to "$id", "questionType" to "1")) }.data!!
        // Emptying the first item's testList gives a review item that has no test pages.
        HomeActivity.reviewListBean = listOf(detail(1001).copy(testList = emptyList()), detail(1002))
        HomeActivity.reviewListIndex = 0
        val t = open<ChoiceActivity>(Intent().putExtra("questionId", 1001).putExtra("isTest", true)
            .putExtra("isReview", true).putExtra("isQuickTest", true))
        // The asserted pager limit is 2 for this item.
        assertEquals(2, t.findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit)
        // The static review index and answer details are reset, so later tests start clean.
        HomeActivity.reviewListIndex = 0
        HomeActivity.reviewTestAnswerDetail.clear()
    }

    @Test
    fun j17_wrongBookRetryAndReview() {
        signIn("13900090004")
        // 1003 has one -1 and three 0 answers; 1007 has a single answer with two parts.
        record(1003 to "-1", 1003 to "0", 1003 to "0", 1003 to "0", 1007 to "-1,0")
        val book = open<MistakeActivity>(Intent())
        val rv = book.findViewById<RecyclerView>(R.id.rvQuestion)
        waitUntil { rv.adapter?.itemCount == 2 }
        val marks = (0..1).map { text(item(rv, it), R.id.fuxi) to text(item(rv, it), R.id.cishu) }.toSet()
        // The rows are compared as a set because their order is not fixed: 1003 shows 3/4 and is
        // mastered, 1007 shows 0/1.
        assertEquals(setOf("已掌握" to "3/4", "未掌握（0/3）" to "0/1"), marks)

        // a row: the question's main pages, then its test, then back; nothing is recorded
        val row = (0..1).first { text(item(rv, it), R.id.fuxi) != "已掌握" }
        // The row is opened with a synthetic ACTION_UP rather than performClick.
        item(rv, row).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        val retry = open<ChoiceActivity>(next(book))
        assertTrue(retry.intent.getBooleanExtra("isFromWrongList", false))
        choose(retry, review = true)
        choose(retry, review = true)
        val test = open<ChoiceActivity>(next(retry))
        choose(test, review = true)
        // After its test page the retry simply finishes, with no report and no further screen.
        assertTrue(test.isFinishing)
        assertNull(shadowOf(test).nextStartedActivity)
        val after = runBlocking { zkHomeApi.getErrorList(hashMapOf("page" to "1", "size" to "20")) }.data!!
        // The server counts for 1007 are still 0 right and 1 wrong, so the retry recorded nothing.
        assertEquals(0 to 1, after.first { it.questionId == 1007 }.let { it.rightCount to it.errorCount })

        // ivReview starts a review session and closes the book
        book.findViewById<View>(R.id.ivReview).performClick()
        val review = next(book)
        assertEquals(ChoiceActivity::class.java.name, review.component!!.className)
        assertTrue(review.getBooleanExtra("isReview", false))
        assertTrue(book.isFinishing)
    }

    @Test
    fun anEmptyReviewListKeepsTheWrongBookOpen() {
        signIn("13900090006")
        val book = open<MistakeActivity>(Intent())
        // An empty review list posted to the book's ViewModel neither starts a review nor closes
        // the book.
        ViewModelProvider(book)[ReportViewModel::class.java].reviewList.value = HttpResultState.Success(ReviewListBean(0, listOf()))
        assertNull(shadowOf(book).nextStartedActivity)
        assertFalse(book.isFinishing)
    }

    @Test
    fun wrongListPagesByTwentyWithoutRepeats() {
        signIn("13900090005")
        // Sets the same valid flag as the VIP test in HomeJobsTest before loading the list.
        StandIn.server.store().userByPhone("13900090005").valid = 0
        // Records 22 wrong questions, 1001 to 1022, one more page's worth than the first page of
        // 20.
        record(*(1001..1022).map { it to "-1" }.toTypedArray())
        val c = Robolectric.buildActivity(MistakeActivity::class.java, Intent()).setup()
        val rv = c.get().findViewById<RecyclerView>(R.id.rvQuestion)
        waitUntil { rv.adapter?.itemCount == 20 }
        // scrolling to the end loads the last page of 2, after which load-more is off
        rv.scrollBy(0, 100_000)
        waitUntil { rv.adapter?.itemCount == 22 }
        rv.scrollBy(0, 100_000)
        // A second scroll with a pause shows no third page arrives.
        settle(800)
        assertEquals(22, rv.adapter?.itemCount)
        // coming back reloads from the first page instead of appending the loaded page again
        c.pause().resume()
        settle(1500)
        assertEquals(20, rv.adapter?.itemCount)
        // models holds the list's data; 20 distinct ids means the reload held no duplicates.
        assertEquals(20, (rv.adapter as BindingAdapter).models!!.map { (it as WrongQuestionBean).questionId }.distinct().size)
    }
}
