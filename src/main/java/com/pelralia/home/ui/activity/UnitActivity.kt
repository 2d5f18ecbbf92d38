/*
 * Shows one unit's questions in a list with two tabs, a quick-test button and a draggable scroll
 * thumb. Each onResume clears answer state held in HomeActivity statics and calls
 * viewModel.getUnitTask. When that succeeds, processUnitTask fills the header counts, binds the
 * two tab listeners, reselects the current tab and sets up the quick-test button. Confirming the
 * quick test calls viewModel.getUnitQuickTask, and the observer in bindQuickTest stores the
 * questions in the companion and opens ChoiceActivity. Row taps open VideoPlayerActivity or
 * ChoiceActivity, depending on the tab and the row's answerState.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.TwentyGlobalTimer
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.gone
import com.pelralia.common.utils.setVisible
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.common.utils.visible
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.QuickTestBean
import com.pelralia.home.bean.UnitTask
import com.pelralia.home.bean.UserAnswer
import com.pelralia.home.databinding.ActivityUnitBinding
import com.pelralia.home.ui.dialog.CommonVoiceDialog
import com.pelralia.home.ui.dialog.SingleDialog
import com.pelralia.home.ui.dialog.UnitQuickPracticeGuideDialog
import com.pelralia.home.ui.utils.CoroutineGlobalTimer
import com.pelralia.home.ui.utils.ExoPlayerManager
import com.pelralia.home.ui.viewmodel.UnitViewModel

class UnitActivity : ZKBaseActivity<ActivityUnitBinding, UnitViewModel>() {

    /**
     * Assigned in setRv, which initData runs before it registers any observer, so processUnitTask
     * can always set its models.
     */
    private lateinit var mRvSetup: BindingAdapter
    /**
     * 0 selects the selectedQuestionList tab and 1 the practiceQuestionList tab. It is kept across
     * reloads so that processUnitTask reopens the same tab.
     */
    var currentIndex = 0
    var unitId = 0
    /**
     * Copied from each loaded UnitTask. Row taps open a question only when it equals 1.
     */
    var vipUnlock = 0

    /** Holds the pending eye-rest reminder, so onPause can drop it. */
    private val handler = Handler(Looper.getMainLooper())

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_unit

    override fun initVariableId(): Int = BR.viewModel

    /**
     * setRv must run before observeState so that mRvSetup is initialised when the first result
     * arrives.
     */
    override fun initData() {
        setClick()
        setRv()
        setScrollBar()
        // A missing extra gives 0. The value is also copied to the companion so other screens can
        // read the unit being shown.
        unitId = intent.getIntExtra("unitId", 0)
        currentUnitId = unitId
        // A nonzero consolidateUnitId shows the strengthen label here and hides the quick-test
        // button in processUnitTask.
        consolidateUnitId = intent.getIntExtra("consolidateUnitId", 0)
        binding.tvIsStrengthenUnit.setVisible(consolidateUnitId != 0)

        observeState(this, viewModel.unitTaskLiveData) {
            onSuccess { unitTask ->
                processUnitTask(unitTask)
                // The guide dialog appears only while the "quickTestGuide" flag is false and the
                // quick test is still open (status 2). Its callback clicks the quick-test button
                // 500 ms later, which runs the same listener as a user tap.
                if (ZKSpUtil.getInstance().getBooleanValue("quickTestGuide").not()) {
                    if (unitTask.quickTestStatus == 2) {
                        UnitQuickPracticeGuideDialog(this@UnitActivity) {
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                binding.ivQuickTest.callOnClick()
                            }, 500)
                        }.show()
                    }
                }
            }
        }

        // The prompt audio starts with the dialog. The confirm button releases the player, and the
        // horn button plays the clip again.
        ExoPlayerManager.playOnline(this@UnitActivity, "paper_and_pen", isRaw = true)
        SingleDialog(
            mActivity,
            "请提前准备好笔和草稿纸哦！",
            isHappy = false,
            sureClick = {
                ExoPlayerManager.releasePlayer()
            },
            hornClick = {
                ExoPlayerManager.playOnline(this@UnitActivity, "paper_and_pen", isRaw = true)
            }
        ).show()

        // Registers the quick-test observer once. Results come from the dialog's test button in
        // processUnitTask.
        bindQuickTest()
    }

    private fun bindQuickTest() {
        observeState(this, viewModel.unitQuickTaskLiveData) {
            onSuccess { task ->
                HomeActivity.quickTestAnswerList.clear()
                quickTestInfoList = task
                HomeActivity.promptIndex = 0
                if (quickTestInfoList.isNotEmpty()) {
                    // Resets the shared timer so it counts from the moment the first quick-test
                    // question opens.
                    CoroutineGlobalTimer.resetTimer()
                    startActivity(
                        Intent(this@UnitActivity, ChoiceActivity::class.java)
                            .putExtra("isQuickTest", true)
                            .putExtra("questionType", quickTestInfoList[0].questionType)
                            .putExtra("questionId", quickTestInfoList[0].questionId)
                            .putExtra("playPrompt", 0)
                    )
                }
            }
        }
    }

    /**
     * Runs on every return from a question screen, so the list states, counts and quick-test
     * status reload from the view model.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getUnitTask(unitId, consolidateUnitId)
        HomeActivity.promptIndex = 0
        HomeActivity.skipTest = false
        HomeActivity.skipTip = false
        // Clears the answer state that the question screens write into HomeActivity statics, so
        // the next question starts empty.
        HomeActivity.paramsMap.clear()
        HomeActivity.answerSituation = ""
        HomeActivity.testAnswerSituation = ""
        HomeActivity.tipAnswerSituation = ""
        HomeActivity.userAnswer = UserAnswer()
        CoroutineGlobalTimer.resetTimer()
        // quickTestProgress goes back to 1 on every resume.
        ChoiceActivity.quickTestProgress = 1
        // The 1 s delay lets the screen settle before the break reminder appears. The timer is
        // reset only after the dialog is shown; leaving within the 1 second drops the block in
        // onPause, so the reminder comes on the next resume instead.
        if (TwentyGlobalTimer.isTwentyMinutes()) {
            handler.postDelayed({
                ExoPlayerManager.playOnline(this, "twenty_minute_play", isRaw = true)
                SingleDialog(
                    mActivity,
                    "小朋友，你已经学习了20分钟啦，快让眼睛休息一会儿吧！ ",
                    isHappy = false,
                    sureClick = {

                    },
                    hornClick = {
                        ExoPlayerManager.playOnline(this@UnitActivity, "twenty_minute_play", isRaw = true)
                    }
                ).show()
                TwentyGlobalTimer.resetTimer()
            }, 1000)
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops only callbacks posted to the field handler. This is the pending eye-rest reminder
        // scheduled in onResume.
        handler.removeCallbacksAndMessages(null)
    }

    private fun setClick() {
        binding.ivBack.setOnClickListener { finish() }
        // Passes both unit ids so the achievement screen loads the same unit.
        binding.ivAchievement.singleClick {
            startActivity(
                Intent(this@UnitActivity, UnitAchieveActivity::class.java)
                    .putExtra("unitId", unitId)
                    .putExtra("consolidateUnitId", consolidateUnitId)
            )

        }
    }

    /**
     * Registers one row type. onBind runs for each visible UnitTaskBean and wires both its click
     * and its display.
     */
    private fun setRv() {
        mRvSetup = binding.recyclerView.linear().setup {
            addType<UnitTask.UnitTaskBean>(R.layout.item_unit_task)
            onBind {
                val unitTaskBean = getModel<UnitTask.UnitTaskBean>()
                val ivState = findView<AppCompatImageView>(R.id.iv_state)
                val tvTaskContent = findView<AppCompatTextView>(R.id.tv_task_content)
                val tvTaskRate = findView<TextView>(R.id.tvTaskRate)

                // Checks run in this order. On the practice tab a row in state 2 is refused first,
                // then a non-VIP user, then tab-specific checks apply. For example, a practice row
                // in state 2 shows the unlock toast even when vipUnlock is 1.
                findView<View>(R.id.clItem).singleClick {
                    if (unitTaskBean.answerState == 2 && currentIndex == 1) {
                        toast("完成精讲题后解锁")
                        return@singleClick
                    }
                    if (vipUnlock != 1) {
                        toast("题目已锁定，开启会员权益解锁题目")
                        return@singleClick
                    }
                    // The lesson tab opens the video screen for the question but refuses rows in
                    // state 2. The practice tab falls through to ChoiceActivity with questionType
                    // 2.
                    if (currentIndex == 0) {
                        if (unitTaskBean.answerState == 2) {
                            toast("请先完成上一题")
                            return@singleClick
                        }
                        startActivity(
                            Intent(this@UnitActivity, VideoPlayerActivity::class.java)
                                .putExtra("questionId", unitTaskBean.questionId)
                                .putExtra("playPrompt", 0)
                        )
                        return@singleClick
                    }
                    // Resets the prompt index so the choice screen starts from its first prompt.
                    HomeActivity.promptIndex = 0
                    startActivity(
                        Intent(this@UnitActivity, ChoiceActivity::class.java)
                            .putExtra("questionType", 2)
                            .putExtra("questionId", unitTaskBean.questionId)
                            .putExtra("playPrompt", 0)
                    )
                }

                // Maps answerState 0 to 5 to an icon. Any other value falls back to the complete
                // icon.
                ivState.setImageResource(
                    when (unitTaskBean.answerState) {
                        0 -> {
                            R.drawable.unit_state_icon_complete
                        }

                        1 -> {
                            R.drawable.unit_state_icon_ongoing
                        }

                        2 -> {
                            R.drawable.unit_state_icon_not_unlocked
                        }

                        3 -> {
                            R.drawable.unit_state_icon_task_lock
                        }

                        4 -> {
                            R.drawable.unit_state_icon_right_answer
                        }

                        5 -> {
                            R.drawable.unit_state_icon_wrong_answer
                        }

                        else -> {
                            R.drawable.unit_state_icon_complete
                        }
                    }
                )
                tvTaskContent.text = unitTaskBean.title

                // Text and colour are set from the accuracy first; the branch below may hide the
                // label or replace both.
                tvTaskRate.text = formatAccuracy(unitTaskBean.questionAccuracy)
                tvTaskRate.setTextColor(getAccuracyColor(unitTaskBean.questionAccuracy))
                // When answerState is 0 or the quick test is open, the label ends up shown only
                // for rows in state 0, displaying the accuracy. Otherwise it shows the quick-test
                // result, and that text replaces the accuracy.
                if (unitTaskBean.answerState == 0 || unitTaskBean.quickTestStatus == 2) {
                    tvTaskRate.setVisible(currentIndex == 0)
                    tvTaskRate.setVisible(unitTaskBean.answerState == 0)
                } else {
                    tvTaskRate.visible()
                    // Status 1 shows the green pass text; any other status here shows the red fail
                    // text.
                    if (unitTaskBean.quickTestStatus == 1) {
                        tvTaskRate.setTextColor(Color.parseColor("#FF27AE60"))
                        tvTaskRate.text = "测试通过"
                    } else {
                        tvTaskRate.setTextColor(Color.parseColor("#FFEE2C06"))
                        tvTaskRate.text = "测试未通过"
                    }
                }

            }
        }
    }

    /**
     * Takes a fraction and truncates it, so 0.678 becomes 67.8, then 67, giving "正确率 67%".
     */
    fun formatAccuracy(accuracy: Double): String {
        val percentage = (accuracy * 100).toInt()
        return "正确率 $percentage%"
    }

    /**
     * Thresholds are inclusive: 0.7 is green, 0.65 is orange, 0.49 is red.
     */
    fun getAccuracyColor(accuracy: Double): Int {
        return when {
            accuracy >= 0.7 -> Color.parseColor("#FF27AE60")
            accuracy >= 0.5 -> Color.parseColor("#FFFF781E")
            else -> Color.parseColor("#FFEE2C06")
        }
    }

    /**
     * Runs on each reload. The tab listeners are rebound to capture this UnitTask, so a tab click
     * always shows the latest lists.
     */
    fun processUnitTask(unitTask: UnitTask) {
        // Stores the quick-test question count in a HomeActivity static for the question screens.
        HomeActivity.quickTestQuestionCount = unitTask.quickTestQuestionCount
        vipUnlock = unitTask.vipUnlock
        // Headers read completed over total, for example "精讲题 (3/10)".
        binding.tvIncisive.text = "精讲题" + " (" + unitTask.selectedCompleteNum + "/" + unitTask.selectedQuestionTotal + ")"
        binding.tvPractice.text = "练习题" + " (" + unitTask.practicedCompleteNum + "/" + unitTask.practiceQuestionTotal + ")"
        binding.tvTitle.text = unitTask.unitName
        binding.run {
            llTabPractice.setBackgroundResource(R.drawable.unit_tab_practice_unlock_bg)
            ivPractice.setImageResource(R.drawable.unit_icon_unlock)
            tvPractice.setTextColor(Color.parseColor("#333333"))
            llTabIncisive.setOnClickListener {
                // Swapping models rebinds every row through onBind, which reads currentIndex.
                // currentIndex is only set after the swap, so the state for the new tab is fixed
                // only by later binds.
                mRvSetup.models = unitTask.selectedQuestionList
                llTabIncisive.setBackgroundResource(R.drawable.unit_tab_practice_unlock_bg)
                llTabPractice.setBackgroundResource(R.drawable.unit_tab_practice_lock_bg)
                currentIndex = 0
            }
            llTabPractice.setOnClickListener {
                mRvSetup.models = unitTask.practiceQuestionList
                // Only the practice tab publishes its list to the companion, for use by other
                // screens.
                practiceQuestionList = unitTask.practiceQuestionList
                llTabPractice.setBackgroundResource(R.drawable.unit_tab_practice_unlock_bg)
                llTabIncisive.setBackgroundResource(R.drawable.unit_tab_practice_lock_bg)
                currentIndex = 1
            }

            // Clicking the saved tab reapplies its list and backgrounds after a reload, so
            // returning from a question keeps the user on the same tab.
            if (currentIndex == 0) {
                binding.llTabIncisive.callOnClick()
            } else {
                binding.llTabPractice.callOnClick()
            }

            // Hides the button for strengthen units. Its click listener below is still attached.
            if (consolidateUnitId != 0) {
                ivQuickTest.gone()
            }
            ivQuickTest.singleClick {
                // Status 2 means the test can still be taken. The test button releases the audio
                // and requests the questions, and the result reaches the observer in
                // bindQuickTest. Every other status shows the already-tested dialog.
                if (unitTask.quickTestStatus == 2) {
                    ExoPlayerManager.playOnline(mActivity, "quick_test_tip_not_done", isRaw = true)
                    CommonVoiceDialog(
                        this@UnitActivity, "每个单元可进一次速测，测试通过了即可直接解锁下一单元。",
                        "取消", "测试",
                        leftClick = {
                            ExoPlayerManager.releasePlayer()
                        }, rightClick = {
                            ExoPlayerManager.releasePlayer()
                            viewModel.getUnitQuickTask(unitId)
                        }, hornClick = {
                            ExoPlayerManager.playOnline(mActivity, "quick_test_tip_not_done", isRaw = true)
                        }
                    ).show()
                } else {
                    ExoPlayerManager.playOnline(mActivity, "quick_test_tip_already_done", isRaw = true)
                    SingleDialog(
                        mActivity,
                        "该单元你已经测试过了，请完成本单元的精讲题吧。",
                        isHappy = false,
                        sureClick = {
                            ExoPlayerManager.releasePlayer()
                        },
                        hornClick = {
                            ExoPlayerManager.playOnline(mActivity, "quick_test_tip_already_done", isRaw = true)
                        }
                    ).show()
                }
            }
            // Sets the button icon from the status. Values other than 0, 1 and 2 leave the current
            // icon unchanged.
            when (unitTask.quickTestStatus) {
                0 -> {
                    ivQuickTest.setImageResource(R.drawable.unit_ic_quick_test_fail)
                }

                1 -> {
                    ivQuickTest.setImageResource(R.drawable.unit_ic_quick_test_passed)
                }

                2 -> {
                    ivQuickTest.setImageResource(R.drawable.unit_ic_quick_test)
                }
            }
        }


    }

    // Keeps the custom scroll bar and the list position in sync in both directions.
    private fun setScrollBar() {
        // Maps the list offset onto the thumb's travel. For example, with range 2000, height 1000,
        // thumb 200 and offset 500, the thumb sits at 500/1000×800 = 400. Content that fits keeps
        // the thumb at 0.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val scrollOffset = recyclerView.computeVerticalScrollOffset()
                val scrollRange = recyclerView.computeVerticalScrollRange()
                val recyclerViewHeight = recyclerView.height
                val scrollBarHeight = binding.viewScroll.height
                val scrollBarY = if (scrollRange - recyclerViewHeight > 0) {
                    (scrollOffset.toDouble() / (scrollRange - recyclerViewHeight) * (recyclerViewHeight - scrollBarHeight)).toInt()
                } else {
                    0
                }
                binding.viewScroll.y = scrollBarY.toFloat()
            }
        })

        // Range and height are sampled on ACTION_DOWN and reused for the whole drag.
        binding.viewScroll.setOnTouchListener(object : View.OnTouchListener {
            private var lastY = 0f
            private var scrollRange = 0
            private var recyclerViewHeight = 0

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastY = event.rawY
                        scrollRange = binding.recyclerView.computeVerticalScrollRange()
                        recyclerViewHeight = binding.recyclerView.height
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val delta = event.rawY - lastY
                        lastY = event.rawY
                        // Moves the thumb by the finger delta and clamps it to the range from 0 to
                        // the list height minus the thumb height.
                        val newY = (binding.viewScroll.y + delta).coerceAtMost((recyclerViewHeight - binding.viewScroll.height).toFloat())
                            .coerceAtLeast(0f)
                        binding.viewScroll.y = newY
                        // Turns the thumb position back into a target offset and scrolls by the
                        // difference. For example, newY 400 with 800 of travel and 1000 of
                        // scrollable distance gives 500; from offset 300 it scrolls by 200. That
                        // scroll then triggers onScrolled, which recomputes the same thumb
                        // position.
                        val scrollOffset = (newY / (recyclerViewHeight - binding.viewScroll.height) * (scrollRange - recyclerViewHeight)).toInt()
                        binding.recyclerView.scrollBy(0, scrollOffset - binding.recyclerView.computeVerticalScrollOffset())
                    }
                }
                // Consumes every event so the drag keeps receiving move events.
                return true
            }
        })
    }

    /**
     * Static state kept for the life of the process and shared with the other screens.
     * currentUnitId and consolidateUnitId are set in initData, practiceQuestionList when the
     * practice tab is selected, and quickTestInfoList from each quick-test result.
     */
    companion object {
        var currentUnitId = 0
        var consolidateUnitId = 0
        var practiceQuestionList: List<UnitTask.UnitTaskBean>? = null
        var quickTestInfoList: List<QuickTestBean> = emptyList()
    }
}
