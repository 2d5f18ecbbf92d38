/*
 * Exercises the course map screens (level and unit list, syllabus, a unit's questions, unit
 * achievement and data) and the eye-rest reminder under Robolectric. Each test signs a user in and
 * records answers or quick-test results through the HTTP APIs. It then builds an activity and
 * checks bound RecyclerView items, started intents, dialogs and toasts. clean() resets preference
 * values and the global timer before every test, item() waits until a list has bound a given
 * position, and started() waits for the next started intent and consumes it.
 */
package com.pelralia.home.jobs

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.pelralia.common.utils.TwentyGlobalTimer
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.home.R
import com.pelralia.common.http.ZKHttpApi
import com.pelralia.home.api.UnitApi
import com.pelralia.home.api.zkHomeApi
import com.pelralia.home.bean.QuickTestAnswerDetail
import com.pelralia.home.bean.UserAnswer
import com.pelralia.home.ui.activity.ChoiceActivity
import com.pelralia.home.ui.activity.CompleteActivity
import com.pelralia.home.ui.activity.DialogAddTutorActivity
import com.pelralia.home.ui.activity.OutlineActivity
import com.pelralia.home.ui.activity.QuestionsListActivity
import com.pelralia.home.ui.activity.UnitAchieveActivity
import com.pelralia.home.ui.activity.UnitActivity
import com.pelralia.home.ui.activity.UnitDataActivity
import com.pelralia.home.ui.activity.VideoPlayerActivity
import com.pelralia.home.ui.dialog.ReviewTipDialog
import com.pelralia.test.StandIn
import com.pelralia.testhost.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J7 levels and units, J8 syllabus, J9 a unit's questions, J19 unit achievement, J29 eye-rest reminder. */
@RunWith(AppTestRunner::class)
class CourseMapJobsTest {
    /**
     * Looked up on each use through ZKSpUtil.getInstance().
     */
    private val sp get() = ZKSpUtil.getInstance()

    @Before
    fun clean() {
        // Every test starts from these preference values and a reset timer. j7 relies on
        // lastSelectedLevelId starting at 1 and on today_never_pop2 starting false.
        sp.setBooleanValue("first_open_guide_video", true)
        sp.setBooleanValue("quickTestGuide", true)
        sp.setBooleanValue("today_never_pop2", false)
        sp.setIntValue("lastSelectedLevelId", 1)
        TwentyGlobalTimer.resetTimer()
    }

    private fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        // Only Int and Boolean extras are supported; any other value type fails the Boolean cast
        // with a ClassCastException.
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v as Boolean) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Signs in and keeps the user as the home screen does (getDetail → SP USER). */
    private fun signIn(phone: String) {
        StandIn.signIn(phone)
        // getDetail runs after StandIn.signIn so the stored detail belongs to the new user, and
        // screens read that user from sp.userBean.
        sp.userBean = runBlocking { zkHomeApi.getDetail().data }
    }

    /**
     * Every answer must come back with code 200, so a rejected answer fails the test here and not
     * later on a screen.
     */
    private fun answer(questionId: Int, result: String) = runBlocking {
        assertEquals(200, zkHomeApi.recordingAnswerDetail(hashMapOf("questionId" to questionId,
            "questionAnswer" to result, "answerDuration" to 60, "consolidateUnitId" to 0)).code)
    }

    /** The bound item view at pos, once the list holds count items (scrolls it into view). */
    private fun item(rv: RecyclerView, pos: Int, count: Int): View {
        StandIn.waitUntil { rv.adapter?.itemCount == count }
        // Scrolling makes the list bind the position, since items off screen have no view holder.
        rv.scrollToPosition(pos)
        StandIn.waitUntil { rv.findViewHolderForAdapterPosition(pos) != null }
        // Runs posted main-thread work for 600 ms so the item's bound text is final before it is
        // read or clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    /**
     * Reads only the most recent dialog, so an earlier dialog still showing is not seen.
     */
    private fun dialogText() = text(ShadowDialog.getLatestDialog().window!!.decorView, R.id.tvContent)

    /**
     * Looks through every shown dialog rather than only the latest, and matches on the reminder's
     * opening text.
     */
    private fun eyeRest() = ShadowDialog.getShownDialogs().any { d -> d.isShowing &&
        d.window!!.decorView.findViewById<TextView>(R.id.tvContent)?.text?.startsWith("小朋友，你已经学习了20分钟啦") == true }

    private fun started(a: Activity): Intent {
        // peek does not consume, so the wait leaves the intent for nextStartedActivity. That call
        // removes it, so the next started() sees only a later start.
        StandIn.waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        return shadowOf(a).nextStartedActivity
    }

    @Test
    fun j7_levelsUnitsAndTheTrialWallOnALockedLevel() {
        signIn("13900070001")
        // A non-VIP user on level 1, which has five units.
        val a = open(QuestionsListActivity::class.java, "isVip" to false)
        val rv = a.findViewById<RecyclerView>(R.id.mRvContent)
        val unit1 = item(rv, 0, 5)
        assertEquals("进行中", text(unit1, R.id.tvState))
        assertEquals("单元1", text(unit1, R.id.tvUnitText))
        // Unit 2 is locked, so it shows a dialog and starts nothing.
        item(rv, 1, 5).findViewById<View>(R.id.clItem).performClick()
        assertTrue(dialogText().startsWith("该单元还未解锁"))
        item(rv, 0, 5).findViewById<View>(R.id.clItem).performClick()
        val unit = started(a)
        assertEquals(UnitActivity::class.java.name, unit.component!!.className)
        // A plain open of unit 1 passes unitId 101 and consolidateUnitId 0.
        assertEquals(101, unit.getIntExtra("unitId", 0))
        assertEquals(0, unit.getIntExtra("consolidateUnitId", -1))

        val levels = a.findViewById<RecyclerView>(R.id.mRvLevel)
        // For a non-VIP user, tapping level 2 opens the tutor dialog with isVip false and leaves
        // the stored level at 1.
        item(levels, 1, 3).findViewById<View>(R.id.tvLevelName).performClick()
        val tutor = started(a)
        assertEquals(DialogAddTutorActivity::class.java.name, tutor.component!!.className)
        assertFalse(tutor.getBooleanExtra("isVip", true))
        assertEquals(1, sp.getIntValue("lastSelectedLevelId"))

        a.findViewById<View>(R.id.btnReview).performClick()
        // With nothing due for consolidation, the review filter empties the list.
        StandIn.waitUntil { rv.adapter?.itemCount == 0 }
    }

    @Test
    fun j7_consolidationDue_tooltip_reviewDialog_andUnit4AfterUnit3NeedsTutorForNonVip() {
        signIn("13900070002")
        // Answers of -1 and 0 here leave units 1 and 2 due for consolidation and mark unit 3 as
        // done.
        listOf(1001, 1002, 1005, 1006).forEach { answer(it, "-1") }
        answer(1009, "0"); answer(1010, "0")
        val a = open(QuestionsListActivity::class.java, "isVip" to false)
        val rv = a.findViewById<RecyclerView>(R.id.mRvContent)
        // Binds unit 3 first so that unit 4 is in view before it is clicked.
        item(rv, 2, 5)
        // Unit 4 after unit 3 sends a non-VIP user to the tutor dialog.
        item(rv, 3, 5).findViewById<View>(R.id.clItem).performClick()
        assertEquals(DialogAddTutorActivity::class.java.name, started(a).component!!.className)

        StandIn.waitUntil { a.findViewById<View>(R.id.toolTip).visibility == View.VISIBLE }
        assertTrue(a.findViewById<TextView>(R.id.toolTip).text.contains("连续多个单元巩固"))
        a.findViewById<View>(R.id.imageView13).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is ReviewTipDialog)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivClose).performClick()

        val unit1 = item(rv, 0, 5)
        assertEquals("待巩固", text(unit1, R.id.tvState))
        assertEquals("单元1（待巩固）", text(unit1, R.id.tvUnitText))
        val unit3 = item(rv, 2, 5)
        assertEquals("已完成", text(unit3, R.id.tvState))
        unit3.findViewById<View>(R.id.clItem).performClick()
        // Opening a completed unit while consolidation is due asks first; cancelling leaves the
        // list on the review filter.
        assertTrue(dialogText().contains("还有巩固单元没有完成"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvCancel).performClick()
        assertEquals(Color.WHITE, a.findViewById<TextView>(R.id.btnReview).currentTextColor)
        // On the review filter only the two pending units remain, and tapping unit 2 passes its
        // consolidation id 10102.
        val pending = item(rv, 1, 2)
        assertEquals("单元2（待巩固）", text(pending, R.id.tvUnitText))
        pending.findViewById<View>(R.id.clItem).performClick()
        val unit = started(a)
        assertEquals(UnitActivity::class.java.name, unit.component!!.className)
        assertEquals(10102, unit.getIntExtra("consolidateUnitId", 0))

        a.findViewById<View>(R.id.btnAll).performClick()
        item(rv, 2, 5).findViewById<View>(R.id.clItem).performClick()
        // Confirming stores today_never_pop2, so the next tap on unit 3 opens it without the
        // dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSure).performClick()
        assertTrue(sp.getBooleanValue("today_never_pop2"))
        StandIn.settle(600) // singleClick counts wall-clock time
        item(rv, 2, 5).findViewById<View>(R.id.clItem).performClick()
        assertEquals(103, started(a).getIntExtra("unitId", 0))
    }

    @Test
    fun j7_vipOnStoredLevel_quickTestPassOpensNextUnit_unitNotUploaded() {
        signIn("13900070003")
        // Changes the stored user's valid field on the StandIn server before the screen reads it.
        StandIn.server.store().userByPhone("13900070003")!!.valid = 0
        sp.setIntValue("lastSelectedLevelId", 2)
        runBlocking {
            // A quick-test result for unit 201's two questions, posted through UnitApi before the
            // list loads.
            ZKHttpApi.INSTANCE.getApi(UnitApi::class.java).recordingQuickTestDetail(listOf(1021, 1022).map {
                QuickTestAnswerDetail(0, 201, it, "0", "1", "", "", 30, UserAnswer())
            })
        }
        val a = open(QuestionsListActivity::class.java, "isVip" to true)
        val rv = a.findViewById<RecyclerView>(R.id.mRvContent)
        // Level 2, read from the stored id, has four units: the first passed by quick test and the
        // second now in progress.
        assertEquals("速测通过", text(item(rv, 0, 4), R.id.tvState))
        assertEquals("进行中", text(item(rv, 1, 4), R.id.tvState))
        item(rv, 3, 4).findViewById<View>(R.id.clItem).performClick()
        // Unit 4 of level 2 only shows a toast that it has not been uploaded.
        assertTrue(ShadowToast.showedToast("该单元还未上传"))
    }

    @Test
    fun aLevelWithoutPendingConsolidationOpensItsCompletedUnit() {
        signIn("13900070009")
        StandIn.server.store().userByPhone("13900070009")!!.valid = 0
        // Wrong answers on level 1 and right answers on level 2 questions 1021 and 1022.
        answer(1001, "-1"); answer(1002, "-1"); answer(1021, "0"); answer(1022, "0")
        val a = open(QuestionsListActivity::class.java, "isVip" to true)
        val rv = a.findViewById<RecyclerView>(R.id.mRvContent)
        item(rv, 0, 5)
        // Waits out the click debounce before tapping the level tab.
        StandIn.settle(500)
        item(a.findViewById(R.id.mRvLevel), 1, 3).findViewById<View>(R.id.tvLevelName).performClick()
        val unit = item(rv, 0, 4)
        StandIn.settle(500)
        unit.findViewById<View>(R.id.clItem).performClick()
        // Level 2 has no consolidation due, so its completed first unit opens directly with unitId
        // 201.
        assertEquals(201, started(a).getIntExtra("unitId", 0))
    }

    @Test
    fun j8_syllabusPerLevel() {
        signIn("13900070004")
        val a = open(OutlineActivity::class.java)
        val rv = a.findViewById<RecyclerView>(R.id.mRv)
        // The syllabus has five entries on level 1 and four on level 2.
        assertEquals("数一数", text(item(rv, 0, 5), R.id.tvName))
        item(a.findViewById(R.id.lRv), 1, 3).findViewById<View>(R.id.tvLevel).performClick()
        assertEquals("20以内退位减法", text(item(rv, 0, 4), R.id.tvName))
    }

    @Test
    fun j9_unitQuestions_checksInOrder() {
        signIn("13900070005")
        answer(1001, "0,-1")
        val a = open(UnitActivity::class.java, "unitId" to 101)
        // The unit screen opens with the pen-and-paper tip as its latest dialog.
        assertEquals("请提前准备好笔和草稿纸哦！", dialogText())
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        val first = item(rv, 0, 2)
        assertEquals("精讲题 (1/2)", a.findViewById<TextView>(R.id.tvIncisive).text.toString())
        // "0,-1" is one of two parts right, so the rate is 50% and is drawn in orange.
        assertEquals("正确率 50%", text(first, R.id.tvTaskRate))
        assertEquals(Color.parseColor("#FFFF781E"), first.findViewById<TextView>(R.id.tvTaskRate).currentTextColor)
        first.findViewById<View>(R.id.clItem).performClick()
        val video = started(a)
        assertEquals(VideoPlayerActivity::class.java.name, video.component!!.className)
        assertEquals(1001, video.getIntExtra("questionId", 0))

        a.findViewById<View>(R.id.llTabPractice).performClick()
        // Practice questions stay locked until the explanation questions are done; the first
        // practice question opens ChoiceActivity for 1003 as type 2.
        item(rv, 1, 2).findViewById<View>(R.id.clItem).performClick()
        assertEquals("完成精讲题后解锁", ShadowToast.getTextOfLatestToast())
        item(rv, 0, 2).findViewById<View>(R.id.clItem).performClick()
        val choice = started(a)
        assertEquals(ChoiceActivity::class.java.name, choice.component!!.className)
        assertEquals(2, choice.getIntExtra("questionType", 0))
        assertEquals(1003, choice.getIntExtra("questionId", 0))

        a.findViewById<View>(R.id.ivAchievement).performClick()
        assertEquals(101, started(a).getIntExtra("unitId", 0))
    }

    @Test
    fun j9_nonVipUnitOutsideTrial_isLocked_andLaterQuestionWaits() {
        signIn("13900070006")
        val a = open(UnitActivity::class.java, "unitId" to 104)
        item(a.findViewById(R.id.recyclerView), 0, 2).findViewById<View>(R.id.clItem).performClick()
        // Unit 104 is outside the trial, so a non-VIP user gets the locked toast.
        assertEquals("题目已锁定，开启会员权益解锁题目", ShadowToast.getTextOfLatestToast())
        val b = open(UnitActivity::class.java, "unitId" to 101)
        item(b.findViewById(R.id.recyclerView), 1, 2).findViewById<View>(R.id.clItem).performClick()
        // In unit 101 the second question waits until the first is done.
        assertEquals("请先完成上一题", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun j19_unitAchievementAndData() {
        signIn("13900070007")
        answer(1001, "0,-1")
        val a = open(UnitAchieveActivity::class.java, "unitId" to 101, "consolidateUnitId" to 0)
        // The achievement page loads asynchronously; one answer of "0,-1" gives one question at
        // 50%.
        StandIn.waitUntil { a.findViewById<TextView>(R.id.tvQuestionNum).text.toString() == "1道" }
        assertEquals("50%", a.findViewById<TextView>(R.id.tvAchieveRate).text.toString())
        assertEquals("50%", a.findViewById<TextView>(R.id.tvJingJiang).text.toString())
        a.findViewById<View>(R.id.ivUnitData).performClick()
        val data = started(a)
        assertEquals(UnitDataActivity::class.java.name, data.component!!.className)

        val d = Robolectric.buildActivity(UnitDataActivity::class.java, data).setup().get()
        val rv = d.findViewById<RecyclerView>(R.id.rvData)
        // The answered question opens CompleteActivity marked fromUnitData, while the unanswered
        // one only shows a dialog.
        item(rv, 0, 2).performClick()
        val complete = started(d)
        assertEquals(CompleteActivity::class.java.name, complete.component!!.className)
        assertTrue(complete.getBooleanExtra("fromUnitData", false))
        item(rv, 1, 2).performClick()
        assertEquals("该题目的数据还未解锁，请先完成该题目的练习吧！", dialogText())
    }

    @Test
    fun j29_eyeRestReminderAfterTwentyMinutesInTheForeground() {
        signIn("13900070008")
        // On a device the manifest's startup provider does this; Robolectric installs no providers.
        Robolectric.buildContentProvider(InitializationProvider::class.java).create()
        open(UnitActivity::class.java, "unitId" to 101)
        // Two seconds short of 1_200, which the timer reaches after two seconds in the foreground.
        TwentyGlobalTimer.seconds = 1_198
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1_200, TwentyGlobalTimer.seconds)
        open(UnitActivity::class.java, "unitId" to 101)
        // The second unit screen's latest dialog is still the preparation tip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100))
        assertEquals("请提前准备好笔和草稿纸哦！", dialogText())
        // The course map shows the reminder, and the timer then goes back to 0.
        open(QuestionsListActivity::class.java, "isVip" to false)
        // The level list's loading dialog may open after the reminder, so look through all shown.
        StandIn.waitUntil {
            ShadowDialog.getShownDialogs().any { d -> d.isShowing &&
                d.window!!.decorView.findViewById<TextView>(R.id.tvContent)?.text?.startsWith("小朋友，你已经学习了20分钟啦") == true }
        }
        assertEquals(0, TwentyGlobalTimer.seconds)
    }

    @Test
    fun eyeRestReminderWaitsWhileTheCourseMapIsPaused() {
        signIn("13900070010")
        // Already past 1_200 seconds while the course map is paused, yet the reminder waits until
        // the map is resumed.
        TwentyGlobalTimer.seconds = 1_201
        val c = Robolectric.buildActivity(QuestionsListActivity::class.java).setup().pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100))
        assertFalse(eyeRest())
        c.resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100))
        assertTrue(eyeRest())
    }
}
