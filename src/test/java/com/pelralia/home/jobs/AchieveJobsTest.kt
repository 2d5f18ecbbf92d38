/*
 * Drives the achievement screen under Robolectric against answers recorded through zkHomeApi, then
 * reads back what it shows. The helpers reach the activity's private binding and viewModel, each
 * bar's target percent and label, and the chart's two data sets. This lets tests assert what was
 * drawn, and lets them push new HttpResultState values into the view model's LiveData to watch the
 * screen redraw. Each test signs in its own phone number and records answers before the activity
 * is built, because the screen loads its data during setup. waitUntil then blocks until the
 * spinner, chart and total text are filled.
 */
package com.pelralia.home.jobs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.pelralia.core.http.httpbase.HttpResultState
import com.pelralia.home.R
import com.pelralia.home.api.zkHomeApi
import com.pelralia.home.bean.AnswerInfoResponse
import com.pelralia.home.bean.LevelAchieveData
import com.pelralia.home.databinding.ActivityAchieveBinding
import com.pelralia.home.ui.activity.AchieveActivity
import com.pelralia.home.ui.activity.DialogInstructionActivity
import com.pelralia.home.ui.activity.HomeActivity
import com.pelralia.home.ui.viewmodel.AchieveViewModel
import com.pelralia.home.widget.LineChartMarkView
import com.pelralia.home.widget.VerticalProgressBar
import com.pelralia.test.StandIn.signIn
import com.pelralia.test.StandIn.waitUntil
import com.pelralia.testhost.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class AchieveJobsTest {
    /**
     * Records one answer for the signed-in user, with the duration sent as a string of seconds;
     * the screen adds these up into study time, so 90 + 30 shows as 02分00秒.
     */
    private fun answer(questionId: Int, questionAnswer: String, seconds: Int) = runBlocking {
        zkHomeApi.recordingAnswerDetail(hashMapOf("questionId" to questionId, "questionAnswer" to questionAnswer,
            "answerDuration" to "$seconds"))
    }

    /**
     * Reads a private field declared on AchieveActivity's superclass, where binding and viewModel
     * live. The cast to T is unchecked, so a wrong type fails only where the value is used.
     */
    private fun <T> AchieveActivity.field(name: String) =
        AchieveActivity::class.java.superclass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    /**
     * Read through reflection on every access, so it always returns the activity's current
     * binding.
     */
    private val AchieveActivity.b get() = field<ActivityAchieveBinding>("binding")
    private val AchieveActivity.vm get() = field<AchieveViewModel>("viewModel")

    /** The bar's target percent and label. */
    private fun VerticalProgressBar.shown() = listOf("targetProgress", "showText")
        .map { javaClass.getDeclaredField(it).apply { isAccessible = true }.get(this) }

    /**
     * Five bars in the order of the include's views; each entry is the pair [targetProgress,
     * showText] from shown().
     */
    private fun AchieveActivity.bars() = b.include.run {
        listOf(progressMathExchange, progressMathReason, progressComputingPower, progressSpatialConcept, progressMathModeling)
    }.map { it.shown() }

    /**
     * Y values of data set 0 or 1 as ints, with today last. In these tests set 0 holds minutes
     * studied per day and set 1 holds questions answered.
     */
    private fun AchieveActivity.series(set: Int) = b.chart.data.getDataSetByIndex(set).values.map { it.y.toInt() }

    /**
     * before runs after sign-in but before the activity is built, so any answers it records are
     * already stored when the screen loads.
     */
    private fun open(phone: String, before: () -> Unit = {}): AchieveActivity {
        signIn(phone)
        before()
        // setup() drives the activity through create, start and resume, which starts its loads.
        val a = Robolectric.buildActivity(AchieveActivity::class.java).setup().get()
        // The screen counts as loaded only once the spinner, chart data and total text are all
        // set.
        waitUntil { a.b.spinner.adapter != null && a.b.chart.data != null && a.b.tvTotal.text.isNotEmpty() }
        return a
    }

    @Test
    fun homeAchievementShowsLevelBarsGrowthCurveTotalsAndInstructions() {
        signIn("13900100001")
        answer(1001, "0,0", 90)
        answer(1003, "0,-1", 30)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<android.view.View>(R.id.btnAchievement).performClick()
        val intent = shadowOf(home).nextStartedActivity
        val a = Robolectric.buildActivity(AchieveActivity::class.java, intent).setup().get()
        // A non-empty label on the first bar means the level achievement has arrived, not just the
        // empty starting state.
        waitUntil { a.b.chart.data != null && a.b.tvTotal.text.isNotEmpty() && a.bars()[0][1] != "" }

        val spinner = a.b.spinner
        assertEquals(listOf("L0", "L1", "L2"), (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) })
        // L0: 1001 fully right (1, 2, 3, 0, 1) plus half of 1003 (0.5, 1, 1.5, 0, 0.5), at one decimal; the
        // highest total weight is 24.
        assertEquals(listOf(listOf(5.4f, "1.3"), listOf(10.4f, "2.5"), listOf(15.8f, "3.8"), listOf(0f, "0.0"),
            listOf(5.4f, "1.3")), a.bars())
        // 75.0% matches three right parts out of four across the answers "0,0" and "0,-1".
        assertEquals("太棒了，截至目前，你已累计学习02分00秒，题目总正确率为75.0%，一起继续探索知识的宝库吧！", a.b.tvTotal.text.toString())
        // Setting the LiveData directly re-renders the text, and the ratio 0.6 is shown as 60.0%.
        a.vm.answerInfoLiveData.value = HttpResultState.Success(AnswerInfoResponse(120, 0.6f))
        assertTrue(a.b.tvTotal.text.contains("题目总正确率为60.0%"))
        // Month tab: 30 days ending today, 2 minutes and 2 questions today.
        assertEquals(30, a.series(0).size)
        // Today's point is 2 in both sets: 120 seconds is 2 minutes, and two questions were
        // answered.
        assertEquals(listOf(2, 2), listOf(a.series(0).last(), a.series(1).last()))

        // A touch on the chart highlights today's point; the marker shows its date and value.
        val chart = a.b.chart as LineChart
        // Drawing once lays the chart out so the touch can be mapped to a data point. Drawing
        // again after the touch lets the marker refresh its views for the highlighted entry.
        val bitmap = Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)
        chart.draw(Canvas(bitmap))
        val t = SystemClock.uptimeMillis()
        // x = width - 1 is the right edge, where the last entry, today, is plotted.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, chart.width - 1f, chart.height / 2f, 0))
        chart.draw(Canvas(bitmap))
        val marker = chart.marker as LineChartMarkView
        assertEquals(java.time.LocalDate.now().toString(), marker.findViewById<TextView>(R.id.tv_date).text.toString())
        assertTrue(listOf(R.id.tv_value0, R.id.tv_value1).map { marker.findViewById<TextView>(it) }
            .any { it.visibility == android.view.View.VISIBLE && it.text.endsWith("：2") })

        // The help icon opens the instruction dialog activity, and its close button finishes it.
        a.b.ivQuestion.performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(DialogInstructionActivity::class.java.name, next.component?.className)
        val dialog = Robolectric.buildActivity(DialogInstructionActivity::class.java, next).setup().get()
        dialog.findViewById<android.view.View>(R.id.ivClose).performClick()
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun barsAreSharesOfMaxCapabilityAndAZeroMaxGivesEmptyBars() {
        // This user has recorded no answers.
        val a = open("13900100002")
        waitUntil { a.bars()[0][1] != "" }
        // With no answers, the first bar starts at 0 percent with the label 0.0.
        assertEquals(listOf(0f, "0.0"), a.bars()[0])
        // With a max of 12, the bars are 6/12 = 50, 12/12 = 100, 3/12 = 25, 0, and 1/12 = 8.33,
        // shown as 8.3.
        a.vm.achieveLiveData.value = HttpResultState.Success(LevelAchieveData(6.0, 12.0, 3.0, 0.0, 1.0, maxCapability = 12.0))
        assertEquals(listOf(50f, 100f, 25f, 0f, 8.3f), a.bars().map { it[0] })
        // A zero max gives 0 percent for every bar, but the labels still show the raw values.
        a.vm.achieveLiveData.value = HttpResultState.Success(LevelAchieveData(6.0, 12.0, 3.0, 0.0, 1.0, maxCapability = 0.0))
        assertEquals(listOf(listOf(0f, "6.0"), listOf(0f, "12.0"), listOf(0f, "3.0"), listOf(0f, "0.0"), listOf(0f, "1.0")),
            a.bars())
    }

    @Test
    fun monthTabShowsThirtyDaysAndAllTabStartsAtTheFirstAnswer() {
        // 61 seconds today shows as 2 minutes in set 0, so part minutes round up. Set 1 shows one
        // question, and the other 29 days are 0.
        val a = open("13900100003") { answer(1002, "0", 61) }
        assertEquals(30, a.series(0).size)
        assertEquals(listOf(List(29) { 0 } + 2, List(29) { 0 } + 1), listOf(a.series(0), a.series(1)))
        // The all tab starts at the first answer's day, which here is today, so each set holds a
        // single point.
        a.b.allRbn.performClick()
        waitUntil { a.b.chart.data != null && a.b.chart.data.getDataSetByIndex(0).values.size == 1 }
        assertEquals(listOf(listOf(2), listOf(1)), listOf(a.series(0), a.series(1)))
        // Going back to the month tab restores the 30 points.
        a.b.monthRbn.performClick()
        waitUntil { a.b.chart.data != null && a.b.chart.data.getDataSetByIndex(0).values.size == 30 }
    }

    @Test
    fun aNamelessLevelIsLeftOutWithoutShiftingTheLevelsAfterIt() {
        val a = open("13900100004")
        // Taken from the API so the test can compare the levels' real names.
        val levels = runBlocking { zkHomeApi.getLevelList().data!! }
        val named = levels.mapIndexed { i, l -> if (i == 0) l.copy(levelSimpleName = null) else l }
        // With the first level's simple name removed, the spinner keeps only the two named levels.
        a.vm.getLevelListData.value = HttpResultState.Success(ArrayList(named))
        waitUntil { a.b.spinner.adapter.count == 2 }
        // The new list selects its first level at once; its answer lands before the next pick.
        waitUntil { (a.vm.achieveLiveData.value as? HttpResultState.Success)?.data?.levelName == levels[1].levelName }
        // Index 1 of the shortened spinner must load levels[2], so positions map through the
        // filtered list and not the original one.
        a.b.spinner.setSelection(1)
        waitUntil { (a.vm.achieveLiveData.value as? HttpResultState.Success)?.data?.levelName == levels[2].levelName }
        assertEquals("L2", a.b.spinner.selectedItem)
    }
}
