/*
 * Robolectric tests of HomeActivity. Its start-up chain either opens the tutor screen or asks for
 * review info, which sets the errorTitle background and may show a voice reminder. open() builds a
 * fresh home screen and waits for either outcome. Tests shape the chain beforehand through
 * StandIn.server's store, answers recorded with answerTen, and ZKSpUtil keys such as
 * lastUpdateTime and lastAddTime_<id>, then read the result from drawables, shown dialogs and
 * started intents. The update tests change server-side fields and restore them in finally blocks,
 * because the store is shared with later tests.
 */
package com.pelralia.home.jobs

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.core.http.httpbase.HttpResultState
import com.pelralia.home.R
import com.pelralia.home.api.zkHomeApi
import com.pelralia.home.bean.ReviewListBean
import com.pelralia.home.ui.activity.AchieveActivity
import com.pelralia.home.ui.activity.DialogAddTutorActivity
import com.pelralia.home.ui.activity.GuideVideoPlayerActivity
import com.pelralia.home.ui.activity.HomeActivity
import com.pelralia.home.ui.activity.MistakeActivity
import com.pelralia.home.ui.activity.MyInfoActivity
import com.pelralia.home.ui.activity.QuestionsListActivity
import com.pelralia.home.ui.dialog.CommonVoiceDialog
import com.pelralia.home.ui.dialog.ErrorListSingleDialog
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel
import com.pelralia.test.StandIn
import com.pelralia.test.StandIn.signIn
import com.pelralia.test.StandIn.waitUntil
import com.pelralia.testhost.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(AppTestRunner::class)
class HomeJobsTest {

    /** Opens home and waits until its pop-up chain has ended (tutor screen or review info). */
    private fun open(): Activity {
        // Each call builds a new activity, so a test that calls open() several times stacks home
        // screens that all share ZKSpUtil and the server state.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // peekNextStartedActivity leaves the intent queued, so the caller can still take it with
        // nextStartedActivity after the wait.
        waitUntil {
            resId(home, R.id.errorTitle) in setOf(R.drawable.bg_error_title, R.drawable.bg_error_title2) ||
                shadowOf(home).peekNextStartedActivity() != null
        }
        return home
    }

    /**
     * Reads which drawable resource the ImageView was last given, so tests can tell the states of
     * a view apart by resource id.
     */
    private fun resId(a: Activity, id: Int) = shadowOf(a.findViewById<ImageView>(id).drawable).createdFromResId

    /**
     * getShownDialogs keeps dialogs already dismissed, so within one test this count only grows;
     * the reminder test relies on that to count reminders across home screens.
     */
    private fun reminders() = ShadowDialog.getShownDialogs().filterIsInstance<CommonVoiceDialog>()

    /**
     * nextStartedActivity consumes the intent, so each call sees only the activity its own click
     * started, or null if the click started none.
     */
    private fun clickOpens(a: Activity, id: Int): Intent? {
        a.findViewById<android.view.View>(id).performClick()
        return shadowOf(a).nextStartedActivity
    }

    /** Ten answered questions unlock the wrong-question book and the review on the stand-in. */
    private fun answerTen() = runBlocking {
        for (id in 1001..1010) {
            zkHomeApi.recordingAnswerDetail(hashMapOf("questionId" to id, "questionAnswer" to "0"))
        }
    }

    @Test
    fun j4_homeShowsUserAndOpensItsScreens() {
        signIn("13900060001", "六号")
        val home = open()
        assertEquals("六号", home.findViewById<TextView>(R.id.tvNickName).text.toString())
        assertEquals(R.drawable.icon_home_vip_false, resId(home, R.id.ivVip))
        // buryingPoint/add type 3 was stored once for this user
        val count = runBlocking { zkHomeApi.addBuryingPoint(hashMapOf("type" to "3")) }.data as Map<*, *>
        // The count arrives untyped, so it is read through Number and compared as a Double with
        // zero tolerance.
        assertEquals(2.0, (count["count"] as Number).toDouble(), 0.0)

        assertEquals(MyInfoActivity::class.java.name, clickOpens(home, R.id.btnMine)!!.component!!.className)
        val start = clickOpens(home, R.id.btnStart)!!
        assertEquals(QuestionsListActivity::class.java.name, start.component!!.className)
        // The default passed to getBooleanExtra is true, so this fails both when the extra says
        // VIP and when the extra is missing.
        assertFalse(start.getBooleanExtra("isVip", true))
        assertEquals(AchieveActivity::class.java.name, clickOpens(home, R.id.btnAchievement)!!.component!!.className)
        val intro = clickOpens(home, R.id.ivIntro)!!
        assertEquals(GuideVideoPlayerActivity::class.java.name, intro.component!!.className)
        // With a default of 0, a missing type extra fails the check just as a wrong value would.
        assertEquals(2, intro.getIntExtra("type", 0))

        // fewer than ten answers: the wrong-question book is locked
        assertNull(clickOpens(home, R.id.errorTitle))
        // single() fails if the click showed no such dialog or more than one.
        val locked = ShadowDialog.getShownDialogs().filterIsInstance<ErrorListSingleDialog>().single()
        assertTrue(locked.isShowing)
        assertTrue(locked.findViewById<TextView>(R.id.tvContent).text.contains("完成十道答题后"))
        locked.findViewById<ImageView>(R.id.ivNext).performClick()
        assertFalse(locked.isShowing)
    }

    @Test
    fun nonVipChainReachesReviewReminderOnceADay() {
        signIn("13900060002")
        // The answers are recorded before the screen opens, so the review-info step already sees
        // them.
        answerTen()
        val home = open()
        assertEquals(R.drawable.icon_home_vip_false, resId(home, R.id.ivVip))
        // no tutor pop-up for a non-VIP user; review info unlocks the book and shows the reminder
        assertEquals(R.drawable.bg_error_title, resId(home, R.id.errorTitle))
        // An empty start queue here means the chain skipped the tutor screen.
        assertNull(shadowOf(home).nextStartedActivity)
        val reminder = reminders().single()
        assertTrue(reminder.isShowing)
        // Dismissing the reminder clears the way for the click below, which must now open the
        // unlocked book.
        reminder.dismiss()
        assertEquals(MistakeActivity::class.java.name, clickOpens(home, R.id.errorTitle)!!.component!!.className)

        // the same day a new home screen unlocks the book but does not remind again
        val again = open()
        assertEquals(R.drawable.bg_error_title, resId(again, R.id.errorTitle))
        // The count stays at one because the first reminder is still listed and the second screen
        // added none.
        assertEquals(1, reminders().size)
        // after the day is over it reminds again
        ZKSpUtil.getInstance().setLongValue("lastUpdateTime", System.currentTimeMillis() - 1)
        open()
        assertEquals(2, reminders().size)
    }

    @Test
    fun anEmptyReviewListOpensNoQuestion() {
        signIn("13900060006")
        val home = open() as HomeActivity
        // Posting an empty success straight into the activity's ViewModel LiveData drives its
        // observer on the main thread, without a server call.
        ViewModelProvider(home)[ZKHomeViewModel::class.java].reviewList.value = HttpResultState.Success(ReviewListBean(0, listOf()))
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun aReviewAfterOneLeftMidwayStartsAtItsFirstQuestion() {
        signIn("13900060007")
        answerTen()
        // reviewListIndex is static on HomeActivity, so a value left by an earlier review carries
        // into this screen.
        HomeActivity.reviewListIndex = 4 // a review left at its fifth question keeps this
        val home = open()
        // In this chain tvCancel on the reminder starts the review rather than closing it.
        reminders().last().findViewById<android.view.View>(R.id.tvCancel).performClick()
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        // The started question is the first entry of reviewListBean, not the fifth, despite the
        // stored index of 4.
        assertEquals(HomeActivity.reviewListBean[0].questionId, shadowOf(home).nextStartedActivity.getIntExtra("questionId", 0))
    }

    @Test
    fun vipSeesBadgeAndTutorPopUpWithinDailyCap() {
        signIn("13900060003")
        // Setting valid to 0 on the stored user is what gives the VIP badge and the tutor pop-up
        // asserted below.
        StandIn.server.store().userByPhone("13900060003").valid = 0
        val home = open()
        assertEquals(R.drawable.icon_home_vip_true, resId(home, R.id.ivVip))
        val tutor = shadowOf(home).nextStartedActivity
        assertEquals(DialogAddTutorActivity::class.java.name, tutor.component!!.className)
        assertTrue(tutor.getBooleanExtra("isVip", false))
        val id = ZKSpUtil.getInstance().userBean.id
        // The pop-up count is kept per user id, so another user's pop-ups do not use up this cap.
        assertEquals(1, ZKSpUtil.getInstance().getIntValue("addEjectCount_$id"))
        // cap of one a day (addTeacherPopUpFrequency): the next resume asks for review info instead
        val again = open()
        assertNull(shadowOf(again).nextStartedActivity)
        assertEquals(R.drawable.bg_error_title2, resId(again, R.id.errorTitle))
        // a new day resets the count
        ZKSpUtil.getInstance().setLongValue("lastAddTime_$id", System.currentTimeMillis() - 86_400_000L * 2)
        val nextDay = open()
        assertEquals(DialogAddTutorActivity::class.java.name, shadowOf(nextDay).nextStartedActivity.component!!.className)
    }

    @Test
    fun j5_newerAlertUpdateDownloadsTheApk() {
        val store = StandIn.server.store()
        store.setUpdateField("versionCode", 305)
        store.setUpdateField("alertUpdate", 1)
        // The finally block puts versionCode and alertUpdate back, so later tests see no newer
        // version.
        try {
            signIn("13900060004")
            val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
            val home = controller.get()
            // The update check first caches its answer under updateInfo; the pause and resume that
            // follow let the screen act on that cached answer.
            waitUntil { ZKSpUtil.getInstance().getStringValue("updateInfo").isNotEmpty() }
            controller.pause().resume()
            // The expected file is the app name followed by the version text, inside the app's
            // external downloads folder.
            val apk = File(home.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS),
                home.getString(R.string.app_name) + "v3.0.4.apk")
            waitUntil { apk.isFile }
            assertEquals("正在后台下载新版本", ShadowToast.getTextOfLatestToast())
            // The file's text names the release artefact, which shows it was fetched from
            // StandIn.server's download and not written locally.
            assertTrue(apk.readText().contains("app-release.apk"))
        } finally {
            store.setUpdateField("versionCode", 304)
            store.setUpdateField("alertUpdate", 0)
        }
    }

    @Test
    fun updateIsCachedOnlyWhenNewer() {
        signIn("13900060005")
        val sp = ZKSpUtil.getInstance()
        // Seeding x lets the wait detect that the check has written its answer, even when that
        // answer is empty.
        sp.setStringValue("updateInfo", "x")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitUntil { sp.getStringValue("updateInfo") != "x" }
        // With the server at the default versionCode, nothing newer is offered and the cache is
        // cleared to an empty string.
        assertEquals("", sp.getStringValue("updateInfo"))
        val store = StandIn.server.store()
        store.setUpdateField("versionCode", 305)
        try {
            Robolectric.buildActivity(HomeActivity::class.java).setup()
            waitUntil { sp.getStringValue("updateInfo").isNotEmpty() }
            assertTrue(sp.getStringValue("updateInfo").contains("\"versionCode\":305"))
            // alertUpdate 0: no download, the chain goes on to review info
            assertEquals(R.drawable.bg_error_title2, resId(open(), R.id.errorTitle))
            assertNotEquals("正在后台下载新版本", ShadowToast.getTextOfLatestToast())
        } finally {
            store.setUpdateField("versionCode", 304)
        }
    }
}
