/*
 * Drives the app's study screens end to end under Robolectric: each test signs in through StandIn,
 * opens activities with intents, taps their views and follows each started intent to the next
 * screen. Activities are opened through open(), which keeps their controllers so next() can
 * destroy the ones that have finished. Answer progress lives in static fields on HomeActivity,
 * ChoiceActivity and UnitActivity; setUp() resets them before every test, and several tests set
 * them directly to start partway through a flow. home() has to run first in each test so that a
 * signed-in user exists before other screens open.
 */
package com.pelralia.home.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pelralia.common.constant.ZKConstant
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.home.R
import com.pelralia.home.api.zkHomeApi
import com.pelralia.home.bean.UserAnswer
import com.pelralia.home.ui.activity.*
import com.pelralia.home.ui.dialog.ProgressDialog
import com.pelralia.home.ui.fragment.ChoiceFragment
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel
import com.pelralia.core.http.httpbase.HttpResultState
import com.pelralia.test.StandIn
import com.pelralia.testhost.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.math.sin

/** J10, J11, J13, J14, J15, J30: studying a question, through the app's screens and the stand-in. */
@RunWith(AppTestRunner::class)
class StudyQuestionJobsTest {
    /**
     * Every activity opened through open() is kept here, so next() can run finished ones through
     * pause, stop and destroy; an activity that never finishes stays in the list.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // Granting both permissions up front lets permission checks for recording and storage pass
        // without any system prompt.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A microphone that hears a tone, at the pace of a real one.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Sleeps size/16 ms, so 1600 samples take 100 ms. It then fills the buffer with a sine
            // of amplitude 3000 and a period of 2π·5 ≈ 31.4 samples, about 509 Hz at 16 kHz.
            // Returning size means every read comes back full.
            override fun readInShortArray(a: ShortArray, off: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(size / 16L) // 16 kHz
                for (i in 0 until size) a[off + i] = (3000 * sin(i / 5.0)).toInt().toShort()
                return size
            }
        })
        // The answer state a unit's list resets before each question (UnitActivity.onResume).
        HomeActivity.paramsMap.clear()
        HomeActivity.promptIndex = 0
        HomeActivity.answerSituation = ""
        HomeActivity.testAnswerSituation = ""
        HomeActivity.tipAnswerSituation = ""
        HomeActivity.skipTest = false
        HomeActivity.skipTip = false
        HomeActivity.userAnswer = UserAnswer()
        // These are static fields that outlive a single test, so a value a test sets, such as
        // consolidateUnitId = 7, would carry into the next test without this reset.
        ChoiceActivity.currentCorrectNumber = 0
        UnitActivity.consolidateUnitId = 0
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the returned
     * activity is already laid out; the reified T supplies the class to build.
     */
    private inline fun <reified T : Activity> open(i: Intent): T =
        Robolectric.buildActivity(T::class.java, i).also { controllers += it }.setup().get()

    /** The screen a started next, once it has been started; a finished screen goes as Android ends it. */
    private fun next(a: Activity): Intent {
        var i: Intent? = null
        // nextStartedActivity takes the intent off the shadow's queue, so consecutive calls on the
        // same activity return consecutive screens rather than the same one again.
        StandIn.waitUntil { shadowOf(a).nextStartedActivity?.also { i = it } != null }
        // filter returns a new list, so removing controllers inside forEach leaves the iteration
        // unaffected; destroying finished screens here runs their teardown before the test opens
        // the next one.
        controllers.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); controllers -= it }
        return i!!
    }

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun dialogClick(id: Int) {
        // Always acts on the most recent dialog, so a dialog must have been shown just before; the
        // 100 ms settle lets the click's posted work run.
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        StandIn.settle(100)
    }

    private fun home(phone: String) {
        // The wait below makes sure ZKSpUtil holds the user bean before the test goes on to open
        // other screens.
        StandIn.signIn(phone)
        open<HomeActivity>(Intent())
        StandIn.waitUntil { ZKSpUtil.getInstance().userBean != null }
    }

    private fun page(a: Activity): ChoiceFragment {
        val pager = a.findViewById<ViewPager2>(R.id.viewPager)
        StandIn.waitUntil { (pager.adapter?.itemCount ?: 0) > 0 }
        StandIn.settle(300)
        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which is the
        // position by default, so page 1 is found as "f1". The 300 ms settle gives the fragment
        // time to attach after the adapter fills.
        return (a as FragmentActivity).supportFragmentManager.findFragmentByTag("f${pager.currentItem}") as ChoiceFragment
    }

    private fun ChoiceFragment.v(id: Int): View = requireView().findViewById(id)
    private fun ChoiceFragment.item(i: Int): View {
        val rv = v(R.id.mRv) as RecyclerView
        // A holder exists only once the RecyclerView has bound that position, so the wait covers
        // the lists layout pass.
        StandIn.waitUntil { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Ticks the options (the right ones, or the given letters), commits, and goes on. */
    private fun answer(f: ChoiceFragment, vararg letters: String) {
        // With no letters, every option whose isCorrect is true is tapped. Otherwise only options
        // whose number is among the letters are tapped, so answer(f, "A", "B") taps A and B
        // whatever is right.
        f.answerList!!.forEachIndexed { i, a ->
            if (if (letters.isEmpty()) a.isCorrect else a.number in letters) f.item(i).findViewById<View>(R.id.flItem).performClick()
        }
        commit(f)
    }

    /** Commits; the page goes on by itself when the feedback sound ends. */
    private fun commit(f: ChoiceFragment) {
        // Each commit appends to one of these three strings (for example "" becomes "0,"), so any
        // change in their concatenation marks the commit as recorded, whichever kind of page it
        // was.
        val answers = { HomeActivity.answerSituation + HomeActivity.testAnswerSituation + HomeActivity.tipAnswerSituation }
        val before = answers()
        f.v(R.id.ivCommit).performClick()
        StandIn.waitUntil { answers() != before }
        StandIn.settle(200)
    }

    private fun views(v: View, id: Int, out: MutableList<View> = mutableListOf()): List<View> {
        // Walks the tree depth-first in child order, so the views come back in layout order;
        // type() relies on this to index keys.
        if (v.id == id) out += v
        if (v is ViewGroup) for (k in 0 until v.childCount) views(v.getChildAt(k), id, out)
        return out
    }

    /** Taps a blank of a fill-in page and types on the math keyboard. */
    private fun type(f: ChoiceFragment, blank: Int, vararg keys: String) {
        StandIn.settle(500)
        // Sends a single ACTION_UP at (1, 1) straight to the blank's editAnswer view; the 800 ms
        // settle after it gives the math keyboard time to show.
        f.item(blank).findViewById<View>(R.id.editAnswer).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StandIn.settle(800)
        // The labels' positions are the indices of the ivKey views in layout order, for example
        // "0" to "9" at 0–9, "frac" at 19 and "enter" at 21. A label that isn't listed gives
        // indexOf -1, and the list lookup throws.
        val names = "0 1 2 3 4 5 6 7 8 9 back + - × ÷ = % ( ) frac . enter".split(" ")
        for (k in keys) {
            // A real tap at the key's centre, so a key off screen or under another view misses.
            val key = views(f.v(R.id.mathKeyboardView), R.id.ivKey)[names.indexOf(k)]
            // The centre is taken in window coordinates: a key at (100, 200) that is 80×60 is
            // tapped at (140, 230). Sending the event to the root view lets normal touch routing
            // decide which view gets it.
            val at = IntArray(2).also { key.getLocationInWindow(it) }
            val (x, y) = at[0] + key.width / 2f to at[1] + key.height / 2f
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                key.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
            }
            StandIn.settle(300)
        }
    }

    /** Records a few seconds on a RecordActivity and taps next, then the dialog's continue. */
    private fun record(rec: RecordActivity) {
        StandIn.settle(300)
        click(rec, R.id.ivRecord)
        // Waits until the record tip shows the recording text, which shows recording started
        // before any time is counted.
        StandIn.waitUntil { text(rec, R.id.tvRecordTip) == "录制中" }
        StandIn.settle(2500)
        // The regex accepts "29" followed by one digit and "s", for example "297s".
        assertTrue(text(rec, R.id.tvRecordTime).matches(Regex("29\\ds")))
        // Tapping the wave stops the recording; the tip then switches to the delete text.
        click(rec, R.id.viewWave)
        StandIn.waitUntil { text(rec, R.id.tvRecordTip) == "删除" }
        // The file is named .mp3, but the test requires a RIFF (WAV) header and more than 10,000
        // bytes, so samples were written after the header.
        val wav = File(rec.filesDir, "Audio/0-talk.mp3").readBytes()
        assertTrue(wav.size > 10_000 && String(wav, 0, 4) == "RIFF")
        click(rec, R.id.tvComplete)
        dialogClick(R.id.tvSure)
    }

    /**
     * Waits for btnNext's listener, which shows the player is ready. With back set, back press
     * must raise the dialog that mentions the unit list, and its tvSure must leave the player
     * open. Then next is tapped and the dialog's tvCancel is chosen, and the intent the player
     * starts is returned.
     */
    private fun video(i: Intent, back: Boolean = false): Intent {
        val v = open<VideoPlayerActivity>(i)
        StandIn.waitUntil { v.findViewById<View>(R.id.btnNext).hasOnClickListeners() }
        if (back) {
            v.onBackPressed()
            assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvContent).text.contains("返回单元列表"))
            dialogClick(R.id.tvSure) // 取消
            assertFalse(v.isFinishing)
        }
        click(v, R.id.btnNext)
        dialogClick(R.id.tvCancel)
        return next(v)
    }

    /**
     * Posts one recorded answer per id straight through the API, each with questionAnswer "0,-1",
     * a duration of "75" and two audio URLs on StandIn's server. j14 reads these back as 1 分 15 秒
     * (75 s), 2道 and 50% (one "0" entry out of two).
     */
    private fun answered(vararg ids: Int) = runBlocking {
        ids.forEach {
            zkHomeApi.recordingAnswerDetail(hashMapOf("questionId" to "$it", "questionAnswer" to "0,-1", "answerDuration" to "75",
                "thinkAudio" to StandIn.server.baseUrl() + "media/think.mp3", "summaryAudio" to StandIn.server.baseUrl() + "media/sum.mp3"))
        }
    }

    @Test
    fun j10_explainedQuestionFromVideoToReport() {
        home("13900081010")
        // The path goes from video to recording, then the choice pages, the test, the answer
        // video, a final recording and the report, and each screen is opened from the intent the
        // previous one started.
        val rec = open<RecordActivity>(video(Intent().putExtra("questionId", 1001).putExtra("playPrompt", 0), back = true))
        record(rec)
        val choice = open<ChoiceActivity>(next(rec))
        // After a real recording, thinkAudio holds a local path under the app's files directory
        // rather than the empty string that j10_nextUnlocks expects.
        assertTrue((HomeActivity.paramsMap["thinkAudio"] as String).contains("/files/"))
        answer(page(choice))
        val gap = page(choice)
        type(gap, 0, "2", "enter")
        commit(gap)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        dialogClick(R.id.tvCancel) // 「测试」
        val test = open<ChoiceActivity>(next(choice))
        assertTrue(test.intent.getBooleanExtra("isTest", false))
        answer(page(test))
        dialogClick(R.id.ivNext)
        val answerVideo = next(test)
        // A passed test leads to the video with playPrompt 1000, the value
        // j10_promptPagesLeadToTheAnswerVideo also expects after the last prompt.
        assertEquals(1000, answerVideo.getIntExtra("playPrompt", 0))
        val end = video(answerVideo)
        assertTrue(end.getBooleanExtra("isEnd", false))
        val rec2 = open<RecordActivity>(end)
        record(rec2)
        val done = next(rec2)
        assertEquals(CompleteActivity::class.java.name, done.component!!.className)
        val c = open<CompleteActivity>(done)
        StandIn.waitUntil { text(c, R.id.tvTitle).contains("数小鸭") }
        // The report counts 3 questions at 100%: the two choice pages and the test page, all
        // answered right.
        assertEquals("3道", text(c, R.id.tvQuestionCount))
        assertEquals("100%", text(c, R.id.tvCorrectness))
        assertTrue(c.findViewById<View>(R.id.ivVoice1).isShown && c.findViewById<View>(R.id.ivVoice2).isShown)
    }

    @Test
    fun j10_uploadFailuresCloseTheProgressAndKeepTheSkipMarkers() {
        home("13900081011")
        val good = ZKConstant.ZKHost.UPLOAD_RECORD
        // Points the upload at a local port where nothing answers, so the upload fails; the check
        // after it requires the progress dialog to be closed as well.
        ZKConstant.ZKHost.UPLOAD_RECORD = "http://127.0.0.1:9/audio/uploadRecording"
        val rec = open<RecordActivity>(Intent().putExtra("questionId", 1001))
        record(rec)
        StandIn.waitUntil { ShadowToast.showedToast("上传失败") }
        assertFalse(ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().any { it.isShowing })
        ZKConstant.ZKHost.UPLOAD_RECORD = good
        // Prompts skipped after a passed test; the submit is refused (no such consolidation unit).
        HomeActivity.skipTip = true
        HomeActivity.skipTest = false
        // With skipTip set, the two entries in "0,0," are expected to come out as promptAnswer
        // "1,1", and testAnswer "0," loses its trailing comma to give "0".
        HomeActivity.answerSituation = "0,0,"
        HomeActivity.testAnswerSituation = "0,"
        UnitActivity.consolidateUnitId = 7
        ShadowToast.reset()
        val end = open<RecordActivity>(Intent().putExtra("questionId", 1001).putExtra("isEnd", true))
        record(end)
        StandIn.waitUntil { ShadowToast.showedToast("上传失败") }
        UnitActivity.consolidateUnitId = 0
        assertEquals("1,1", HomeActivity.paramsMap["promptAnswer"])
        assertEquals("0", HomeActivity.paramsMap["testAnswer"])
        assertEquals(2, ((HomeActivity.paramsMap["userAnswerObj"] as Map<*, *>)["promptAnswer"] as List<*>).size)
        assertFalse(ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().any { it.isShowing })
    }

    @Test
    fun j10_uploadAnswersWithoutAnAudioAddressCloseTheProgress() {
        home("13900081014")
        val good = ZKConstant.ZKHost.UPLOAD_RECORD
        try {
            // Both paths are on StandIn's server: one answers with an error and no data, the other
            // with a page that isn't JSON. Each must end with the failure toast and no progress
            // dialog left showing.
            for (bad in listOf("audio/none", "files/none")) { // an error without data; a page that is not JSON
                ZKConstant.ZKHost.UPLOAD_RECORD = StandIn.server.baseUrl() + bad
                ShadowToast.reset()
                record(open<RecordActivity>(Intent().putExtra("questionId", 1001)))
                StandIn.waitUntil { ShadowToast.showedToast("上传失败") }
                assertFalse(ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().any { it.isShowing })
            }
        } finally {
            // The finally block restores the real upload address even if an assertion in the loop
            // fails.
            ZKConstant.ZKHost.UPLOAD_RECORD = good
        }
    }

    @Test
    fun j10_aRefusedFinalSubmitKeepsTheAnswersForTheRetry() {
        home("13900081015")
        HomeActivity.skipTip = true
        HomeActivity.answerSituation = "0,0,"
        HomeActivity.testAnswerSituation = "0,"
        UnitActivity.consolidateUnitId = 7 // no such consolidation unit: the submit is refused
        val end = open<RecordActivity>(Intent().putExtra("questionId", 1001).putExtra("isEnd", true))
        record(end)
        StandIn.waitUntil { ShadowToast.showedToast("上传失败") }
        ShadowToast.reset()
        StandIn.settle(600) // the click guard counts real time
        // Tapping complete again resends the final submit. The asserts after it require paramsMap
        // to still hold questionAnswer "0,0" (from "0,0,") and both prompt entries after the
        // second refusal.
        click(end, R.id.tvComplete)
        dialogClick(R.id.tvSure)
        StandIn.waitUntil { ShadowToast.showedToast("上传失败") }
        UnitActivity.consolidateUnitId = 0
        assertEquals("0,0", HomeActivity.paramsMap["questionAnswer"])
        assertEquals("0", HomeActivity.paramsMap["testAnswer"])
        assertEquals(2, ((HomeActivity.paramsMap["userAnswerObj"] as Map<*, *>)["promptAnswer"] as List<*>).size)
    }

    @Test
    fun j10_nextUnlocksAfterThirtySecondsWithoutARecording() {
        home("13900081013")
        val rec = open<RecordActivity>(Intent().putExtra("questionId", 1001))
        StandIn.settle(300)
        click(rec, R.id.tvComplete)
        // Before thirty seconds pass, complete only shows the dialog about the recording not being
        // finished.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvContent).text.contains("还没有完成录音"))
        // Advances the main looper's clock by 31 s, so the screen's thirty-second delay fires
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        StandIn.settle(600) // the click guard counts real time
        click(rec, R.id.tvComplete)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvContent).text.contains("还没有录音讲解"))
        dialogClick(R.id.tvSure)
        assertEquals(ChoiceActivity::class.java.name, next(rec).component!!.className)
        // Skipping the recording leaves thinkAudio as the empty string.
        assertEquals("", HomeActivity.paramsMap["thinkAudio"])
    }

    @Test
    fun j11_answerPagesSingleMultipleSkipAndFillIn() {
        home("13900081110")
        // An empty thinkAudio counts as no recording, which the branch checked further down
        // depends on.
        HomeActivity.paramsMap["thinkAudio"] = ""
        val choice = open<ChoiceActivity>(Intent().putExtra("questionId", 1002))
        val single = page(choice)
        // With nothing ticked, commit only shows a toast, so the call is direct: commit() would
        // wait for a recorded answer that never comes.
        single.v(R.id.ivCommit).performClick()
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast())
        single.v(R.id.ivNo).performClick()
        dialogClick(R.id.tvCancel) // 确定: the right option is shown
        assertEquals(listOf(4), single.answerList!!.filter { it.isCorrect }.map { it.answerType })
        single.v(R.id.ivComplete).performClick()
        StandIn.settle(200)
        answer(page(choice), "A", "B") // one of the two right options and a wrong one
        // Both pages are recorded as -1: the first was given up through ivNo, and the second had a
        // wrong option ticked.
        assertEquals("-1,-1,", HomeActivity.answerSituation)
        assertEquals(listOf("A", "B"), HomeActivity.userAnswer.questionAnswer[1].answerList.sorted())
        // Wrong answers and no recording: no test offered, the first prompt video comes next.
        val prompt = next(choice)
        assertEquals(1, prompt.getIntExtra("playPrompt", 0))
        assertTrue(HomeActivity.skipTest)

        // The test page: two blanks, accepted in either order.
        val test = open<ChoiceActivity>(Intent().putExtra("questionId", 1002).putExtra("isTest", true))
        val gaps = page(test)
        type(gaps, 0, "5", "enter")
        type(gaps, 1, "4", "enter")
        commit(gaps)
        // The two blanks are typed as 5 then 4, and the result "0," shows the page accepts that
        // order.
        assertEquals("0,", HomeActivity.testAnswerSituation)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvContent).text.contains("完全掌握"))
    }

    @Test
    fun j11_fillInFractionsAndSymbolsAndTheWrongTestBranch() {
        home("13900081111")
        HomeActivity.testAnswerSituation = ""
        val test = open<ChoiceActivity>(Intent().putExtra("questionId", 1002).putExtra("isTest", true))
        val gaps = page(test)
        // frac opens a fraction. Entering 3 and then 0 as the denominator brings up the
        // zero-denominator toast, and back then removes the 0 so that 4 can take its place.
        type(gaps, 0, "frac", "3", "enter", "0", "enter")
        assertEquals("0不可作为分母哦~", ShadowToast.getTextOfLatestToast())
        type(gaps, 0, "back", "4", "enter")
        type(gaps, 1, "2", "×", "3", "enter")
        commit(gaps)
        assertEquals("-1,", HomeActivity.testAnswerSituation)
        // Fractions are stored as "numerator|denominator" and × as "*", so the typed 3/4 and 2×3
        // become "3|4" and "2*3".
        assertEquals(listOf("3|4", "2*3"), HomeActivity.userAnswer.testAnswer.last().answerList)
        // A wrong test goes back to the first prompt video, with its error version.
        dialogClick(R.id.ivNext)
        val prompt = next(test)
        assertEquals(1, prompt.getIntExtra("playPrompt", 0))
        assertTrue(prompt.getBooleanExtra("isTest", false))
    }

    @Test
    fun j11_aTestWithoutTestPagesOpensWithoutCrashing() {
        home("13900081112")
        // Fetches question 1002 directly so its detail can be given to a screen whose own request
        // failed.
        val bean = runBlocking { zkHomeApi.getQuestionDetail(hashMapOf("questionId" to "1002", "questionType" to "1")) }.data!!
        val test = open<ChoiceActivity>(Intent().putExtra("questionId", 9999).putExtra("isTest", true))
        val detail = ViewModelProvider(test)[ZKHomeViewModel::class.java].questionDetailData
        StandIn.waitUntil { detail.value is HttpResultState.Error } // the stand-in has no question 9999
        detail.value = HttpResultState.Success(bean.copy(testList = emptyList())) // the answer of a question without tests
        // After the ViewModel is given a detail whose test list is empty, the activity must still
        // run and set the pager's offscreen limit to 1.
        assertEquals(1, test.findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit)
    }

    @Test
    fun j10_promptPagesLeadToTheAnswerVideo() {
        home("13900081012")
        // Starting at promptIndex 2 puts the screen on the last prompt, so a right answer there
        // leads to the answer video.
        HomeActivity.promptIndex = 2
        val choice = open<ChoiceActivity>(Intent().putExtra("questionId", 1001))
        answer(page(choice))
        assertEquals("0,", HomeActivity.tipAnswerSituation.takeLast(2))
        assertEquals(1000, next(choice).getIntExtra("playPrompt", 0))
    }

    @Test
    fun j13_practiceQuestionsOneAfterAnotherThenDone() {
        home("13900081310")
        // Marks 1001 and 1002 as answered, and the practice list is then expected to start at
        // 1003.
        answered(1001, 1002)
        val unit = open<UnitActivity>(Intent().putExtra("unitId", 101))
        StandIn.waitUntil { unit.findViewById<View>(R.id.llTabPractice).hasOnClickListeners() }
        click(unit, R.id.llTabPractice)
        val rv = unit.findViewById<RecyclerView>(R.id.recyclerView)
        StandIn.waitUntil { rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.clItem).performClick()
        val first = next(unit)
        assertEquals(1003, first.getIntExtra("questionId", 0))
        val p1 = open<ChoiceActivity>(first)
        answer(page(p1))
        // 1003 has two choice pages, and finishing the second starts 1004.
        answer(page(p1))
        val second = next(p1)
        assertEquals(1004, second.getIntExtra("questionId", 0))
        val p2 = open<ChoiceActivity>(second)
        answer(page(p2))
        val gap = page(p2)
        type(gap, 0, "7", "enter")
        commit(gap)
        // After the last practice question, the activity finishes without starting another screen.
        StandIn.waitUntil { p2.isFinishing }
        assertNull(shadowOf(p2).nextStartedActivity)
    }

    @Test
    fun j13_aRefusedPracticeAnswerIsTold() {
        home("13900081311")
        UnitActivity.consolidateUnitId = 7 // no such consolidation unit: the answer is refused
        // questionType 2 opens the question as practice, whose answer submission is refused for
        // the unknown consolidation unit.
        val p = open<ChoiceActivity>(Intent().putExtra("questionType", 2).putExtra("questionId", 1003))
        answer(page(p))
        answer(page(p))
        StandIn.waitUntil { ShadowToast.showedToast("上传失败") }
        UnitActivity.consolidateUnitId = 0
    }

    @Test
    fun j14_j15_completionReportReplayVideoShareAndPractice() {
        home("13900081410")
        answered(1001)
        // fromUnitData makes the report load the answer saved by answered(1001) above.
        val c = open<CompleteActivity>(Intent().putExtra("questionId", 1001).putExtra("fromUnitData", true))
        StandIn.waitUntil { text(c, R.id.tvTitle) == "恭喜你，完成了数小鸭的练习" }
        assertEquals("1 分 15 秒", text(c, R.id.tvTime))
        assertEquals("2道", text(c, R.id.tvQuestionCount))
        assertEquals("50%", text(c, R.id.tvCorrectness))
        assertEquals(View.VISIBLE, c.findViewById<View>(R.id.ivVoice1).visibility)
        assertEquals(View.VISIBLE, c.findViewById<View>(R.id.ivVoice2).visibility)
        StandIn.waitUntil { c.findViewById<View>(R.id.ivWatchVideo).let { it.isShown && it.hasOnClickListeners() } }
        click(c, R.id.ivWatchVideo)
        assertEquals(2000, next(c).getIntExtra("playPrompt", 0))
        click(c, R.id.ivShared)
        // Choosing the friend share must end in the toast this environment expects, since no app
        // is there to receive the share.
        dialogClick(R.id.tvFriend)
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        click(c, R.id.ivPracticeQuestions)
        val practice = next(c)
        // Practice starts with the first practice question, 1003, as questionType 2.
        assertEquals(2, practice.getIntExtra("questionType", 0))
        assertEquals(1003, practice.getIntExtra("questionId", 0))
    }

    @Test
    fun j30_zoomTheQuestionPictureAndListen() {
        home("13900083010")
        val choice = open<ChoiceActivity>(Intent().putExtra("questionId", 1001))
        page(choice).v(R.id.ivCover).performClick()
        val zoom = next(choice)
        // Tapping the cover opens the picture screen with the question's image URL.
        assertTrue(zoom.getStringExtra("imgUrl")!!.endsWith("q1001_s1.png"))
        val full = open<ImageFullActivity>(zoom)
        // The wait for a drawable shows the image loaded before its audio is tapped.
        StandIn.waitUntil { full.findViewById<ImageView>(R.id.ivImg).drawable != null }
        click(full, R.id.ivQuestionAudio)
        // A tap anywhere on the root finishes the picture screen.
        click(full, R.id.clRoot)
        assertTrue(full.isFinishing)
    }
}
