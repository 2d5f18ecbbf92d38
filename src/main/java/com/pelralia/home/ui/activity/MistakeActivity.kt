/*
 * Shows a paged list of wrongly answered questions and starts review sessions from it. Pages
 * arrive through the view model's errorList state: page 1 replaces the adapter's models, later
 * pages requested by the load-more listener are appended, and load-more is turned off once a page
 * comes back shorter than pageSize. Touching a row requests that question's detail, and the detail
 * result opens ChoiceActivity on that single question; the review button requests a review list
 * and opens ChoiceActivity on it, then finishes this screen. Shared review state on HomeActivity
 * and ChoiceActivity is reset before each review request and on every resume. A custom scrollbar
 * view follows the list's scroll offset and can be dragged to scroll the list.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.singleClick
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.WrongQuestionBean
import com.pelralia.home.bean.UserAnswer
import com.pelralia.home.databinding.ActivityMistakeBinding
import com.pelralia.home.ui.utils.CoroutineGlobalTimer
import com.pelralia.home.ui.utils.isPad
import com.pelralia.home.ui.viewmodel.ReportViewModel
import kotlin.ranges.coerceIn

/*
 *@Description: 错题本页面
 */
class MistakeActivity : ZKBaseActivity<ActivityMistakeBinding, ReportViewModel>() {
    private lateinit var mRvSetup: BindingAdapter
    /**
     * Row colours are picked by unitTypeId minus one, clamped to these four entries.
     */
    private val contentColorList = listOf(
        R.color.mistake_orange,
        R.color.mistake_blue,
        R.color.mistake_green,
        R.color.mistake_red
    )
    /**
     * A value of 1 means the next result replaces the list rather than extending it; onResume sets
     * it back to 1.
     */
    private var currentPage = 1
    /**
     * A page with fewer items than this is taken as the last one.
     */
    private val pageSize = 20
    /**
     * Switches only at the two thresholds in setRvScroll, so offsets between 1 and 100 px keep the
     * previous value.
     */
    var isTopExecuted = true // 列表是否处于顶部

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_mistake

    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        binding.ivBack.singleClick {
            finish()
        }

        // Clears the same shared review fields as onResume, so the new session starts at list
        // index 0 and progress 1.
        binding.ivReview.singleClick {
            HomeActivity.testAnswerSituation = ""
            HomeActivity.answerSituation = ""
            CoroutineGlobalTimer.resetTimer()
            HomeActivity.userAnswer = UserAnswer()
            ChoiceActivity.quickTestProgress = 1
            HomeActivity.reviewListIndex = 0
            HomeActivity.promptIndex = 0
            ChoiceActivity.reviewBigNum = 1
            HomeActivity.reviewTestAnswerDetail.clear()
            viewModel.getReviewList()
        }

        setRv()
        setScrollBar()

        // 获取题目详情返回结果
        observeState(viewModel.questionDetailData) {
            onSuccess {
                // The single detail becomes a one-item review list; with reviewListIndex reset to
                // 0 on resume, the lookup below reads this question.
                HomeActivity.reviewListBean = listOf(it)
                // This path does not finish, so coming back runs onResume and reloads page 1 with
                // updated mastery.
                startActivity(
                    Intent(this@MistakeActivity, ChoiceActivity::class.java)
                        .putExtra("isQuickTest", true)
                        .putExtra("questionType", 1)
                        .putExtra(
                            "questionId",
                            HomeActivity.reviewListBean[HomeActivity.reviewListIndex].questionId as Int
                        )
                        .putExtra("playPrompt", 0)
                        .putExtra("isReview", true)
                        .putExtra("isFromWrongList", true)
                )
            }
        }

        // 获取复习列表返回结果
        // A null result or an empty list has no question to open, so the book stays as it is.
        observeState(viewModel.reviewList) {
            onSuccess { bean ->
                if (bean?.subjectList.isNullOrEmpty()) return@onSuccess
                bean?.let {
                    HomeActivity.reviewListBean = it.subjectList
                    // The review length is taken from totalCount as reported by the server, not
                    // from the list size.
                    HomeActivity.quickTestQuestionCount = it.totalCount
                    Log.d(
                        "cqxtest++",
                        "handleReviewTest: ${HomeActivity.reviewListIndex} 前面的是索引，后面的是长度${HomeActivity.reviewListBean.size}"
                    )
                }
                // Opens the question at reviewListIndex, which the review button set to 0, so the
                // first question in the list is shown.
                startActivity(
                    Intent(this@MistakeActivity, ChoiceActivity::class.java)
                        .putExtra("isQuickTest", true)
                        .putExtra("questionType", 1)
                        .putExtra(
                            "questionId",
                            HomeActivity.reviewListBean[HomeActivity.reviewListIndex].questionId as Int
                        )
                        .putExtra("playPrompt", 0)
                        .putExtra("isReview", true)
                )
                // Unlike the detail path, the review path closes the book after starting the
                // session.
                finish()
            }
        }

        observeState(viewModel.errorList) {
            onSuccess { list ->
                if (currentPage == 1) {
                    // Page 1 replaces any rows left from before a resume.
                    mRvSetup.setModels(list)
                } else {
                    mRvSetup.addModels(list)
                }
                // Stops the load-more indicator whether or not more pages follow.
                binding.refreshLayout.finishLoadMore()
                // With pageSize 20, a page of 20 leaves load-more on, while a page of 13 or an
                // empty first page turns it off.
                if (list.isEmpty() && currentPage == 1) {
                    binding.refreshLayout.setEnableLoadMore(false)
                } else if (list.size < pageSize) {
                    binding.refreshLayout.setEnableLoadMore(false)
                } else {
                    binding.refreshLayout.setEnableLoadMore(true)
                }
            }
        }

        // 禁用下拉刷新
        binding.refreshLayout.setEnableRefresh(false)
        // The page number is raised before the request, so the result lands in the append branch.
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            currentPage++
            viewModel.getErrorList(currentPage, pageSize)
        }

        setRvScroll()
    }

    private fun setRvScroll() {
        binding.rvQuestion.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Offset in pixels from the top of the list content.
                val scrollY = recyclerView.computeVerticalScrollOffset()
                when {
                    scrollY == 0 && !isTopExecuted -> {
                        isTopExecuted = true
                    }

                    scrollY > 100 && isTopExecuted -> {
                        isTopExecuted = false
                    }
                }
            }
        })

    }

    /**
     * 设置 RecyclerView
     */
    private fun setRv() {
        // The xuhao view id doubles as the tag key under which each row stores its pressed colour;
        // view ids are valid unique tag keys.
        val pressedColorKey = R.id.xuhao

        mRvSetup = binding.rvQuestion.linear().setup {
            addType<WrongQuestionBean> { R.layout.item_mistake }
            onBind {
                val data = getModel<WrongQuestionBean>()
                val xuhao = findView<TextView>(R.id.xuhao)
                val tvLevel = findView<TextView>(R.id.tvLevel)
                val tvTitle = findView<TextView>(R.id.tvTitle)
                val timuxuhao = findView<TextView>(R.id.timuxuhao)
                val dtsj = findView<TextView>(R.id.dtsj)
                val cishu = findView<TextView>(R.id.cishu)
                val fuxi = findView<TextView>(R.id.fuxi)

                // Shows a 1-based position, so the first row reads 1.
                xuhao.text = "${modelPosition + 1}、"
                tvLevel.text = data.levelNum
                tvTitle.text = data.unitName
                timuxuhao.text = data.questionTitle
                // Titles of seven or more characters use the smaller size: 11 instead of 13 on a
                // phone, 18 instead of 20 on a pad.
                timuxuhao.textSize = if (isPad()) {
                    if (data.questionTitle.length >= 7) 18f else 20f
                } else {
                    if (data.questionTitle.length >= 7) 11f else 13f
                }
                // A null read time shows the placeholder text.
                dtsj.text = data.readTime ?: "暂无时间"
                // Shows right answers over total attempts; rightCount 3 and errorCount 2 give 3/5.
                cishu.text = "${data.rightCount}/${data.errorCount + data.rightCount}"

                val context = itemView.context
                // unitTypeId 2 gives index 1 (blue), 0 or less gives index 0, and 7 is clamped to
                // index 3.
                val index = (data.unitTypeId - 1).coerceIn(contentColorList.indices)
                val originalColor = ContextCompat.getColor(context, contentColorList[index])
                // A factor of 0.1 gives alpha 25, so the pressed tint is nearly transparent.
                val clickColor = adjustAlpha(originalColor, 0.1f)
                val notLearningColor = context.getColor(R.color.mistake_gray)

                // 切换颜色
                if (data.continuousRightCount >= data.graspNeedCount) {
                    // A question counts as mastered once its streak of correct answers reaches the
                    // required count, for example 3 of 3.
                    fuxi.text = "已掌握"
                    tvLevel.setTextColor(notLearningColor)
                    // 修改边框颜色
                    (tvLevel.background.mutate() as GradientDrawable).also {
                        // mutate() above gives this view its own copy of the drawable, so changing
                        // the stroke does not recolour other rows that share the same resource.
                        it.setStroke(4, notLearningColor)
                    }
                    // 修改背景颜色
                    (tvTitle.background.mutate() as GradientDrawable).also {
                        it.setColor(notLearningColor)
                    }
                    timuxuhao.setTextColor(notLearningColor)
                    dtsj.setTextColor(notLearningColor)
                    cishu.setTextColor(notLearningColor)
                    fuxi.setTextColor(notLearningColor)
                    // Mastered rows get a grey pressed tint at alpha 51.
                    val newClickColor = adjustAlpha(notLearningColor, 0.2f)
                    itemView.setTag(pressedColorKey, newClickColor)
                } else {
                    // Shows the current streak against the requirement, for example 1/3.
                    fuxi.text = "未掌握（${data.continuousRightCount}/${data.graspNeedCount}）"
                    fuxi.setTextColor(Color.RED)
                    tvLevel.setTextColor(originalColor)
                    (tvLevel.background.mutate() as GradientDrawable).also {
                        it.setStroke(4, originalColor)
                    }
                    (tvTitle.background.mutate() as GradientDrawable).also {
                        it.setColor(originalColor)
                    }
                    itemView.setTag(pressedColorKey, clickColor)
                }

                // Handles press feedback and opening the question by itself; returning true
                // consumes every event, so no click listener is needed.
                itemView.setOnTouchListener { view, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Falls back to -1, which as an ARGB int is opaque white.
                            val origColor = view.getTag(pressedColorKey) as? Int ?: -1
                            (view.background.mutate() as GradientDrawable).apply {
                                setColor(origColor)
                            }
                            view.invalidate()
                        }

                        MotionEvent.ACTION_UP -> {
                            (view.background.mutate() as GradientDrawable).apply {
                                setColor(Color.WHITE)
                            }
                            view.invalidate()
                            // Reads the model bound when the finger lifts, so a recycled row opens
                            // the question it currently shows.
                            val item = getModel<WrongQuestionBean>()
                            // The result comes back through questionDetailData, which starts
                            // ChoiceActivity.
                            viewModel.getQuestionDetail(item.questionId, 1)
                        }

                        MotionEvent.ACTION_CANCEL -> {
                            (view.background.mutate() as GradientDrawable).apply {
                                setColor(Color.WHITE)
                            }
                            view.invalidate()
                        }
                    }
                    true
                }
            }
        }
    }

    /**
     * Replaces the colour's alpha channel with factor × 255, clamped to 0..255; for example 0.1
     * gives 25 and 1.5 gives 255.
     */
    fun adjustAlpha(color: Int, factor: Float): Int {
        val alpha = (255 * factor).toInt().coerceIn(0, 255)
        return ColorUtils.setAlphaComponent(color, alpha)
    }

    /**
     * 设置滚动条
     */
    private fun setScrollBar() {
        binding.rvQuestion.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val scrollY = recyclerView.computeVerticalScrollOffset()
                val scrollRange = recyclerView.computeVerticalScrollRange()
                val recyclerViewHeight = recyclerView.height
                val scrollBarHeight = binding.viewScroll.height
                // Maps the scroll offset onto the bar's free track; with range 3000, height 1000,
                // bar 200 and offset 1000, this gives 1000/2000 × 800 = 400.
                val translationY = if (scrollRange - recyclerViewHeight > 0) {
                    (scrollY.toDouble() / (scrollRange - recyclerViewHeight) * (recyclerViewHeight - scrollBarHeight)).toInt()
                } else {
                    // When the content fits in the view, the bar stays at the top.
                    0
                }
                // Sets the absolute y within the parent rather than a translation.
                binding.viewScroll.y = translationY.toFloat()
            }
        })

        // Dragging the bar moves it and scrolls the list to match, the reverse of the mapping
        // above.
        binding.viewScroll.setOnTouchListener(object : View.OnTouchListener {
            private var lastY = 0f
            private var scrollRange = 0
            private var recyclerViewHeight = 0

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event == null) return true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastY = event.rawY
                        // Range and height are cached when the finger goes down and reused for the
                        // whole drag.
                        scrollRange = binding.rvQuestion.computeVerticalScrollRange()
                        recyclerViewHeight = binding.rvQuestion.height
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // rawY is measured in screen coordinates, so moving the bar under the
                        // finger does not change the measured delta.
                        val delta = event.rawY - lastY
                        lastY = event.rawY
                        val newY = binding.viewScroll.y + delta
                        val maxY = recyclerViewHeight - binding.viewScroll.height
                        // Keeps the bar between the top and maxY.
                        val translationY = newY.coerceAtMost(maxY.toFloat()).coerceAtLeast(0f)
                        binding.viewScroll.y = translationY
                        // With y 400, maxY 800, range 3000 and height 1000, the target offset is
                        // 1000; scrollBy then scrolls by the difference from the current offset.
                        val scrollOffset =
                            ((translationY / maxY) * (scrollRange - recyclerViewHeight)).toInt()
                        binding.rvQuestion.scrollBy(
                            0,
                            scrollOffset - binding.rvQuestion.computeVerticalScrollOffset()
                        )
                    }
                }
                // Consumes every event, including those other than down and move, so the list
                // never receives the drag.
                return true
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again from its first page on each resume, so it shows updated mastery
        // after returning from ChoiceActivity without appending a loaded page twice. The shared
        // review state is also reset here.
        currentPage = 1
        viewModel.getErrorList(currentPage, pageSize)
        HomeActivity.testAnswerSituation = ""
        HomeActivity.answerSituation = ""
        CoroutineGlobalTimer.resetTimer()
        HomeActivity.userAnswer = UserAnswer()
        ChoiceActivity.quickTestProgress = 1
        HomeActivity.reviewListIndex = 0
        HomeActivity.promptIndex = 0
        ChoiceActivity.reviewBigNum = 1
        HomeActivity.reviewTestAnswerDetail.clear()
    }
}
