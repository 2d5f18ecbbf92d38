/*
 * Builds a pager of ChoiceFragment pages for one question, using either a question detail loaded
 * through ZKHomeViewModel or, in review mode, the review items kept as shared state in
 * HomeActivity. In review test mode each launch shows the test pages of the current review item
 * and then advances HomeActivity.reviewListIndex. When an item has no test pages, the answers of
 * the current item are recorded with addReviewAnswerInfo and the next item's questions are loaded
 * instead. After the last item, the collected answers are posted, and a successful reviewReport
 * opens AnswerReportActivity and finishes this screen.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.ReviewTestAnswerDetail
import com.pelralia.home.bean.UserAnswer
import com.pelralia.home.databinding.ActivityChoiceBinding
import com.pelralia.home.ui.fragment.ChoiceFragment
import com.pelralia.home.ui.utils.CommonUtils
import com.pelralia.home.ui.utils.CoroutineGlobalTimer
import com.pelralia.home.ui.utils.ExoPlayerManager
import com.pelralia.home.ui.utils.SQFragmentStateAdapter
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel

/**
 * 选择题
 */
class ChoiceActivity : ZKBaseActivity<ActivityChoiceBinding, ZKHomeViewModel>() {

    //是不是测试题
    var isTest = false
    var isFromWrongList = false
    var questionId = 0//试卷id
    private var isReview = false
    var isQuickTest = false
    /**
     * Set only in the non-review path, once the question detail has arrived; it is true when
     * testList has at least one entry.
     */
    var hasTestPages = true//本题有没有测验页
    val fragments: MutableList<Fragment> = mutableListOf()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * These counters live on the class, not the instance, so they carry over from one
     * ChoiceActivity to the next until code resets them; quickTestProgress is reset to 1 here when
     * a review item is recorded or reported.
     */
    companion object {
        var quickTestProgress = 1 //快速测试进度
        var reviewBigNum = 1//用于统计回顾测试时的页码
        var currentCorrectNumber = 0
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_choice
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        // The shared timer is tied to this screen's lifecycle and started on entry;
        // addReviewAnswerInfo reads its seconds for each review item and then resets it.
        lifecycle.addObserver(CoroutineGlobalTimer)
        CoroutineGlobalTimer.startTimer()

        questionId = intent.getIntExtra("questionId", 0)
        isTest = intent.getBooleanExtra("isTest", false)
        isQuickTest = intent.getBooleanExtra("isQuickTest", false)
        isReview = intent.getBooleanExtra("isReview", false)
        isFromWrongList = intent.getBooleanExtra("isFromWrongList", false)
        val questionType = intent.getIntExtra("questionType", 1)
        // A practice run starts here (its later questions come with isPractice): the progress
        // counts the practice questions from this one to the end of the list.
        if (questionType == 2 && !isQuickTest && !intent.getBooleanExtra("isPractice", false)) {
            quickTestProgress = 1
            // Example: with ten practice questions and the current one at index 3, the count is 10
            // - 3 = 7.
            HomeActivity.practiceQuestionCount = UnitActivity.practiceQuestionList.orEmpty().let { list ->
                list.size - list.indexOfFirst { it.questionId == questionId }
            }
        }

        // The spoken tip plays only for a plain type 1 question that is not a test, quick test,
        // review or wrong-list retry; it is posted one second later on the main-thread handler.
        if (questionType == 1 && !isQuickTest && !isTest && !isFromWrongList && !isReview) {
            handler.postDelayed({
                ExoPlayerManager.playOnline(this, "new_select_three_tip", true)
            }, 1000)
        }


        if (isReview) {
            if (isTest) {
                var size: Int? = null
                // In review test mode, size ends up holding the incremented review index when the
                // current item has test questions, and stays null when testList is null or empty,
                // which sends control to the fallback below.
                HomeActivity.reviewListBean[HomeActivity.reviewListIndex].let { bean ->
                    bean.testList?.let { test ->
                        size = test.ifEmpty {
                            null
                        }?.let {
                            it.forEachIndexed { index, question ->
                                val fragment = ChoiceFragment.newInstance(
                                    question,
                                    questionId,
                                    HomeActivity.reviewListBean[HomeActivity.reviewListIndex].testNum,
                                    true,
                                    1, isQuickTest = isQuickTest,
                                    title = HomeActivity.reviewListBean[HomeActivity.reviewListIndex].title,
                                    isReview = true, isFromWrongList = isFromWrongList
                                )
                                fragments.add(fragment)
                            }
                            // All test pages are kept alive at once; ViewPager2 rejects a limit of
                            // 0, hence the fallback to 1.
                            binding.viewPager.offscreenPageLimit =
                                HomeActivity.reviewListBean[HomeActivity.reviewListIndex].testList?.size
                                    ?: 1
                            // Advancing here makes the next launch in review test mode read the
                            // following review item; this is also the value assigned to size.
                            ++HomeActivity.reviewListIndex
                        }
                    }
                }

                // Example with four review items: at index 1 the answers of item 1 are recorded
                // and the questions of item 2 are shown; at index 3 everything is reported
                // instead.
                if (size == null) {    //加载下一个item
                    if (HomeActivity.reviewListIndex < HomeActivity.reviewListBean.size - 1) {
                        addReviewAnswerInfo(HomeActivity.reviewListIndex)

                        // The index must move only after addReviewAnswerInfo has read the item
                        // being left.
                        HomeActivity.reviewListIndex++
                        HomeActivity.reviewTestQuestionCount =
                            HomeActivity.reviewListBean[HomeActivity.reviewListIndex].questionList.size +
                                    (HomeActivity.reviewListBean[HomeActivity.reviewListIndex].testList?.size
                                        ?: 0)

                        HomeActivity.reviewListBean[HomeActivity.reviewListIndex].let { bean ->
                            bean.questionList.forEachIndexed { index, question ->
                                val fragment = ChoiceFragment.newInstance(
                                    question,
                                    questionId,
                                    HomeActivity.reviewListBean[HomeActivity.reviewListIndex].promptNum,
                                    currentProcess = 1,
                                    isPractice = questionType == 2,
                                    isQuickTest = isQuickTest,
                                    title = HomeActivity.reviewListBean[HomeActivity.reviewListIndex].title,
                                    isReview = true, isFromWrongList = isFromWrongList
                                )
                                fragments.add(fragment)
                            }
                        }

                        // An empty questionList maps to null and then to 1, since ViewPager2
                        // accepts no limit of 0.
                        binding.viewPager.offscreenPageLimit =
                            HomeActivity.reviewListBean[HomeActivity.reviewListIndex].questionList.size.let {
                                if (it == 0) null else it
                            } ?: 1
                    } else if (HomeActivity.reviewListIndex == HomeActivity.reviewListBean.size - 1) {//是最后一项

                        // A wrong-list retry records nothing and closes at the end, because
                        // addReviewAnswerInfo returns early in that mode anyway.
                        if (isFromWrongList) {
                            finish()
                            return
                        }
                        addReviewAnswerInfo(HomeActivity.reviewListIndex)


                        // reportReviewTest sets reviewListIndex back to 0, so the next review run
                        // starts from the first item.
                        reportReviewTest()
                        Toast.makeText(mActivity, "已经全部做完了", Toast.LENGTH_SHORT).show()

                    }
                }
            } else {
                // For a review that is not a test, question pages are built only when no prompt
                // step is active (promptIndex 0).
                if (HomeActivity.promptIndex == 0) {
                    HomeActivity.reviewTestQuestionCount =
                        HomeActivity.reviewListBean[HomeActivity.reviewListIndex].questionList.size +
                                (HomeActivity.reviewListBean[HomeActivity.reviewListIndex].testList?.size
                                    ?: 0)

                    HomeActivity.reviewListBean[HomeActivity.reviewListIndex].let { bean ->
                        bean.questionList.forEachIndexed { index, question ->
                            val fragment = ChoiceFragment.newInstance(
                                question,
                                questionId,
                                HomeActivity.reviewListBean[HomeActivity.reviewListIndex].promptNum,
                                currentProcess = 1,
                                isPractice = questionType == 2,
                                isQuickTest = isQuickTest,
                                title = HomeActivity.reviewListBean[HomeActivity.reviewListIndex].title,
                                isReview = true, isFromWrongList = isFromWrongList
                            )
                            fragments.add(fragment)
                        }
                    }

                    binding.viewPager.offscreenPageLimit =
                        HomeActivity.reviewListBean[HomeActivity.reviewListIndex].questionList.size.coerceAtLeast(1)
                }
            }
            // In review mode all pages come from shared state, so the adapter is attached at once;
            // in the other path it is attached only inside the data callback.
            val adapter = SQFragmentStateAdapter(this, fragments)
            binding.viewPager.adapter = adapter
        } else {
            viewModel.getQuestionDetail(questionId, questionType)
            // The pages are built here only after getQuestionDetail succeeds, so the pager has no
            // adapter until the detail arrives.
            observeState(this, viewModel.questionDetailData) {
                onSuccess {
                    it?.let {
                        hasTestPages = !it.testList.isNullOrEmpty()
                        if (isTest) {
                            it.testList?.forEachIndexed { index, question ->
                                val fragment = ChoiceFragment.newInstance(
                                    question, questionId,
                                    it.testNum, true, 1, isQuickTest = isQuickTest, title = it.title
                                )
                                fragments.add(fragment)
                            }
                            // The limit falls back to 1 when testList is null or empty.
                            binding.viewPager.offscreenPageLimit = it.testList?.size?.coerceAtLeast(1) ?: 1
                        } else {
                            if (HomeActivity.promptIndex == 0) {
                                it.questionList.forEachIndexed { index, question ->
                                    val fragment = ChoiceFragment.newInstance(
                                        question, questionId,
                                        it.promptNum, currentProcess = 1, isPractice = questionType == 2,
                                        isQuickTest = isQuickTest, title = it.title, isFromWrongList = isFromWrongList
                                    )
                                    fragments.add(fragment)
                                }
                                binding.viewPager.offscreenPageLimit = it.questionList.size.coerceAtLeast(1)
                            } else {
                                // A prompt step shows one page; promptIndex is 1-based, so
                                // promptIndex 2 shows promptList[1], with currentProcess 2.
                                val fragment = ChoiceFragment.newInstance(
                                    it.promptList[HomeActivity.promptIndex - 1],
                                    questionId,
                                    it.promptNum,
                                    currentProcess = 2,
                                    title = it.title
                                )
                                fragments.add(fragment)
                            }
                        }
                        val adapter = SQFragmentStateAdapter(this@ChoiceActivity, fragments)
                        binding.viewPager.adapter = adapter
                    }
                }
            }
        }

        // Swiping is turned off, so a change of page has to be made in code.
        binding.viewPager.isUserInputEnabled = false

        // Fires after postReviewAnswer in reportReviewTest succeeds; the report screen replaces
        // this one.
        observeState(this, viewModel.reviewReport) {
            onSuccess { reviewData ->
                val intent = Intent(this@ChoiceActivity, AnswerReportActivity::class.java)
                intent.putExtra("reviewData", reviewData)
                startActivity(intent)
                finish()
            }
        }

    }

    /**
     * Posts the answers gathered over the whole review run and resets the shared progress and
     * index so that a new run starts fresh.
     */
    private fun reportReviewTest() {
        // 所有答题完毕，提交答案
        // A copy is posted: the list is cleared below before the request body is written.
        viewModel.postReviewAnswer(HomeActivity.reviewTestAnswerDetail.toList())
        quickTestProgress = 1
        HomeActivity.reviewListIndex = 0
        HomeActivity.reviewTestAnswerDetail.clear()
    }

    override fun onBackPressed() {
        // super is not called, so the back key does not close the screen directly but goes through
        // the dialog.
        CommonUtils.showBackDialog(this)
    }

    /**
     * Turns the answer strings gathered in HomeActivity for the item at index into one
     * ReviewTestAnswerDetail, then clears those strings, the timer and userAnswer so that the next
     * item starts from empty.
     */
    private fun addReviewAnswerInfo(index: Int) {
        if (isFromWrongList) return
        reviewBigNum++
        quickTestProgress = 1
        //在跳转到下一个回顾测试题之前，先记录上一题答案信息
        val oldReviewBean = HomeActivity.reviewListBean[index]
        // The last character of the collected string is dropped before it is split on commas.
        val answer = HomeActivity.answerSituation.dropLast(1)
        val answerSituation = answer.let { answerText ->
            if (answerText.contains(",")) {
                // An entry of "0" is counted as right; for example "0,1,0" gives "2/3", while a
                // single entry gives "1/1" for "0" and "0/1" for anything else.
                answerText.split(",").filter { it == "0" }.size.toString() + "/" + answerText.split(",").size
            } else {
                "${if (answerText == "0") 1 else 0}/1"
            }
        }

        val testAnswer = HomeActivity.testAnswerSituation.dropLast(1)
        val testAnswerSituation = testAnswer.let {
            val rightSize = it.split(",").filter { question ->
                question == "0"
            }.size
            val totalSize = it.split(",").size

            // Example: "0,0,1" gives "2/3"; an empty string gives "0/0" rather than counting one
            // empty entry.
            if (it.isNotEmpty()) "$rightSize/$totalSize" else "0/0"
        }

        // Missing ids are sent as 0, and the seconds are read before resetTimer below clears them.
        HomeActivity.reviewTestAnswerDetail.add(
            ReviewTestAnswerDetail(
                oldReviewBean.reviewPushId ?: 0,
                oldReviewBean.unitId ?: 0,
                oldReviewBean.questionId ?: 0,
                answer,
                answerSituation,
                testAnswer,
                testAnswerSituation,
                CoroutineGlobalTimer.seconds,
                HomeActivity.userAnswer
            )
        )
        HomeActivity.testAnswerSituation = ""
        HomeActivity.answerSituation = ""

        Log.d(
            "cqxxxxxxxxjintian",
            "handleReviewTest: ${HomeActivity.reviewTestAnswerDetail.size}"
        )
        CoroutineGlobalTimer.resetTimer()
        HomeActivity.userAnswer = UserAnswer()
    }


    override fun onDestroy() {
        super.onDestroy()
        Log.d("ChoiceActivity++++","onDestroy: ${this.hashCode()}")
        // Resets the class-wide counter so that the next ChoiceActivity starts from zero correct
        // answers.
        currentCorrectNumber = 0
        // The shared player is released when this screen is destroyed, which also stops the tip
        // audio if it is still playing; a tip not yet started is dropped.
        handler.removeCallbacksAndMessages(null)
        ExoPlayerManager.releasePlayer()
    }


}
