/*
 * Shows the result screen after a unit quick test, using the accuracy, question count and answer
 * time passed in the launching Intent. initData reads those extras, builds the views and list,
 * then asks the view model for the unit task, whose success result fills the list. A second after
 * start, a spoken tip is played for one of three tiers: exactly 100, 90 to 99, and below 90. A
 * custom scroll bar view is kept in step with the list in both directions. The shared player is
 * released in onDestroy.
 */
package com.pelralia.home.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.home.BR
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.getDp
import com.pelralia.common.utils.setVisible
import com.pelralia.common.utils.singleClick
import com.pelralia.home.R
import com.pelralia.home.bean.QuickTestAnswerDetail
import com.pelralia.home.bean.UnitTask
import com.pelralia.home.databinding.ActivityUnitQuickTestFinishBinding
import com.pelralia.home.databinding.ItemUnitQuickTestFailBinding
import com.pelralia.home.ui.utils.CommonUtils
import com.pelralia.home.ui.utils.ExoPlayerManager
import com.pelralia.home.ui.viewmodel.UnitQuickTestFinishViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UnitQuickTestFinishActivity : ZKBaseActivity<ActivityUnitQuickTestFinishBinding, UnitQuickTestFinishViewModel>() {
    /**
     * These four values come from Intent extras and default to 0 when an extra is missing. A
     * missing accuracy therefore falls into the below-90 branch everywhere.
     */
    private var unitId = 0
    private var totalAnswerTime = 0
    private var totalQuickTestNumber = 0
    private var accuracy = 0

    /**
     * Assigned only in initRv, so nothing may touch it before initView has run.
     */
    lateinit var questionListAdapter: BindingAdapter

    override fun initData() {
        super.initData()
        unitId = intent.getIntExtra("unitId", 0)
        totalAnswerTime = intent.getIntExtra("totalAnswerTime", 0)
        totalQuickTestNumber = intent.getIntExtra("totalQuickTestNumber", 0)
        accuracy = intent.getIntExtra("accuracy", 0)
        // initView must come before bindLiveData because the success observer calls
        // setDifferModels on the lateinit adapter that initRv creates.
        initView()
        bindLiveData()
        viewModel.getUnitTask(unitId)

        // Launched in lifecycleScope, so the one-second wait and the playback are cancelled if the
        // activity is destroyed first. The tier choice switches back to Main before calling the
        // player.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            launch(Dispatchers.Main) {
                if (accuracy >= 90) {
                    if (accuracy == 100) {
                        ExoPlayerManager.playOnline(this@UnitQuickTestFinishActivity, "quick_test_tip_passed", true)
                    } else {
                        ExoPlayerManager.playOnline(
                            this@UnitQuickTestFinishActivity,
                            "quick_test_tip_more_ninety_correct",
                            true
                        )
                    }
                } else {
                    ExoPlayerManager.playOnline(this@UnitQuickTestFinishActivity, "quick_test_tip_fail", true)
                }
            }
        }
    }

    private fun bindLiveData() {
        observeState(viewModel.unitTaskLiveData) {
            onSuccess {
                // Only items whose quickTestStatus is 0 reach the list, and setDifferModels diffs
                // them against what is already shown.
                questionListAdapter.setDifferModels(it.selectedQuestionList.filter { item -> item.quickTestStatus == 0 })
            }
        }
    }

    override fun initVariableId() = BR.viewModel

    override fun initContentView(savedInstanceState: Bundle?) = R.layout.activity_unit_quick_test_finish

    private fun initView() {
        binding.run {
            tvAccuracy.text = "$accuracy%"
            tvTotalQuickTestNumber.text = "${totalQuickTestNumber}道"
            tvTotalAnswerTime.text = CommonUtils.formatSeconds(totalAnswerTime.toLong())
            // The bottom block shows only at exactly 100; 90 to 99 gets the passing title and
            // emoji but keeps it hidden.
            clBottom.setVisible(accuracy == 100)
            if (accuracy >= 90) {
                tvTopTitle.text = "恭喜你通过了本单元的速测，点击继续解锁下个单元吧!"
                ivEmoji.setImageResource(R.drawable.ic_quick_test_emoji_happy)
                if (accuracy == 100) {
                    // INVISIBLE, not GONE, hides the list but keeps its space in the layout.
                    clList.visibility = View.INVISIBLE
                }
            } else {
                tvTopTitle.text = "很可惜你没能通过本单元的速测，请继续完成本单元题目吧！"
                ivEmoji.setImageResource(R.drawable.ic_quick_test_emoji_cry)
            }

            ivContinue.singleClick {
                handleContinue()
            }

            ivBack.singleClick {
                handleContinue()
            }

            ivToConsolidate.singleClick {
                finish()
            }
            initRv()
        }
    }

    /**
     * Both continue and back end here. At 90 or above, the questions list is opened first; in
     * every case this screen then finishes.
     */
    private fun handleContinue() {
        if (accuracy >= 90) {
            goToQuestionsListActivity()
        }
        finish()
    }

    private fun initRv() {
        questionListAdapter = binding.recyclerView2.linear().dividerSpace(12.getDp()).setup {
            // Each UnitTaskBean row uses the fail-item layout and shows only its title.
            addType<UnitTask.UnitTaskBean>(R.layout.item_unit_quick_test_fail)
            onBind {
                val model = getModel<UnitTask.UnitTaskBean>()
                val binding = getBinding<ItemUnitQuickTestFailBinding>()
                binding.tvTitle.text = model.title
            }
        }
        setScrollBar()
    }

    private fun setScrollBar() {
        val recyclerView = binding.recyclerView2
        val scrollBar = binding.viewScroll

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val scrollOffset = recyclerView.computeVerticalScrollOffset()
                val scrollRange = recyclerView.computeVerticalScrollRange()
                val recyclerViewHeight = recyclerView.height
                val scrollBarHeight = scrollBar.height

                // Maps the list's scroll progress onto the bar's track. Example: offset 300, range
                // 1300, list height 500 and bar height 100 give 300 / 800 × 400 = 150. When the
                // content does not exceed the list height, the bar stays at 0.
                val scrollBarY = if (scrollRange - recyclerViewHeight > 0) {
                    (scrollOffset.toDouble() / (scrollRange - recyclerViewHeight) * (recyclerViewHeight - scrollBarHeight)).toInt()
                } else {
                    0
                }
                scrollBar.y = scrollBarY.toFloat()
            }
        })

        scrollBar.setOnTouchListener(object : View.OnTouchListener {
            private var lastY: Float = 0f
            private var recyclerViewHeight: Int = 0
            private var scrollRange: Int = 0

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Range and height are cached at touch-down and reused for the whole drag.
                        lastY = event.rawY
                        scrollRange = recyclerView.computeVerticalScrollRange()
                        recyclerViewHeight = recyclerView.height
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val deltaY = event.rawY - lastY
                        lastY = event.rawY

                        // 更新滚动条的位置
                        val newY = scrollBar.y + deltaY
                        val maxY = (recyclerViewHeight - scrollBar.height).toFloat()
                        // Clamps the bar between 0 and the list height minus the bar height.
                        val newScrollBarY = newY.coerceAtMost(maxY).coerceAtLeast(0f)
                        scrollBar.y = newScrollBarY

                        // 根据滚动条的位置更新RecyclerView的滚动位置
                        val scrollY = (newScrollBarY / maxY * (scrollRange - recyclerViewHeight)).toInt()
                        val offset = scrollY - recyclerView.computeVerticalScrollOffset()
                        recyclerView.scrollBy(0, offset)
                    }
                }
                // Returning true consumes every touch on the bar, including actions not handled
                // above.
                return true
            }
        })
    }

    private fun goToQuestionsListActivity() {
        // 跳转到题目列表
        Intent(this, QuestionsListActivity::class.java).run {
            // CLEAR_TOP with SINGLE_TOP reuses an existing QuestionsListActivity in the task,
            // removing activities above it instead of stacking a new copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared player used for the delayed tip.
        ExoPlayerManager.releasePlayer()
    }

    companion object {
        /**
         * Opens this screen for the answers of a finished quick test: their total time, the number
         * of judged pages ("0" right, "-1" wrong) and the whole percent of them that were right
         * (rounded down, so 8 of 9 gives 88 and fails).
         */
        fun newIntent(context: Context, answers: List<QuickTestAnswerDetail>): Intent {
            val results = answers.flatMap { (it.questionAnswer + "," + it.testAnswer).split(",") }
                .filter { it == "0" || it == "-1" }
            return Intent(context, UnitQuickTestFinishActivity::class.java)
                .putExtra("unitId", UnitActivity.currentUnitId)
                .putExtra("totalAnswerTime", answers.sumOf { it.answerDuration })
                .putExtra("totalQuickTestNumber", results.size)
                .putExtra("accuracy", if (results.isEmpty()) 0 else results.count { it == "0" } * 100 / results.size)
        }
    }
}
