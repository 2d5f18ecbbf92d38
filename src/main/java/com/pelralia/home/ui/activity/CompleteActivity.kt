/*
 * Shows the result page for a finished practice question. initData reads questionId and
 * fromUnitData from the intent, requests the achievement data and fills the views in setData once
 * that request succeeds. When fromUnitData is true, setData also requests the question detail, and
 * its success decides whether the watch-video button shows. Audio goes through ExoPlayerManager.
 * The practice button passes its list through static fields on other activities. onPause and
 * onDestroy release the player, and onDestroy also cancels the pending hint.
 */
package com.pelralia.home.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.content.Intent
import coil.load
import coil.transform.RoundedCornersTransformation
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.setVisible
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.common.utils.visible
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.AnswerDetail
import com.pelralia.home.databinding.ActivityCompleteBinding
import com.pelralia.home.ui.dialog.WxAchievementSharedDialog
import com.pelralia.home.ui.utils.CommonUtils
import com.pelralia.home.ui.utils.ExoPlayerManager
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel

class CompleteActivity : ZKBaseActivity<ActivityCompleteBinding, ZKHomeViewModel>() {
    /**
     * Set in initData before any request. setData uses it to choose between the delayed hint and
     * the question-detail request.
     */
    private var fromUnitData: Boolean = false
    /**
     * Bound to the main looper so the delayed hint runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun initContentView(savedInstanceState: Bundle?): Int =
        R.layout.activity_complete

    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        // A missing extra gives 0, and that 0 is still passed to getAnswerQuestionAchieve.
        val questionId = intent.getIntExtra("questionId", 0)
        fromUnitData = intent.getBooleanExtra("fromUnitData", false)
        viewModel.getAnswerQuestionAchieve(questionId)
        binding.ivBack.setOnClickListener {
            finish()
        }
        observeState(viewModel.answerQuestionAchieveData) {
            onSuccess {
                setData(it)
            }
        }
        observeState(viewModel.questionDetailData) {
            onSuccess { result ->
                binding.ivWatchVideo.setVisible(result.version != 1 || fromUnitData)
                binding.ivWatchVideo.singleClick {
                    startActivity(
                        Intent(this@CompleteActivity, VideoPlayerActivity::class.java)
                            .putExtra("questionId", questionId)
                            .putExtra("playPrompt", 2000)
                            .putExtra("isPlayEnd", true)
                    )
                }
            }

        }
    }

    private fun setData(answerDetail: AnswerDetail) {
        binding.tvTitle.text = "恭喜你，完成了${answerDetail.questionTitle}的练习"
        binding.ivComplete.load(answerDetail.questionCover) {
            transformations(
                RoundedCornersTransformation(16f)
            )
        }
        binding.tvTime.text = CommonUtils.formatSeconds(answerDetail.answerDuration)
        binding.tvQuestionCount.text = "${answerDetail.questionTotal}道"
        binding.tvCorrectness.text = CommonUtils.toPercentage(answerDetail.accuracy)
        // Each voice button is made visible and clickable only when its audio string is non-null
        // and non-empty. Otherwise it keeps its layout visibility.
        if (answerDetail.thinkAudio.isNullOrEmpty().not()) {
            binding.ivVoice1.visible()
            binding.ivVoice1.singleClick {
                ExoPlayerManager.playOnline(this, answerDetail.thinkAudio)
            }
        }
        if (answerDetail.summaryAudio.isNullOrEmpty().not()) {
            binding.ivVoice2.visible()
            binding.ivVoice2.singleClick {
                ExoPlayerManager.playOnline(this, answerDetail.summaryAudio)
            }
        }
        // The hint plays only when this page was not opened from unit data, and it waits 500 ms
        // after setData runs. onDestroy drops it if it has not started yet.
        if (!fromUnitData) {
            // Play the achievement hint shortly after the page is shown
            handler.postDelayed({
                ExoPlayerManager.playOnline(this, "achievement_hints", true)
            }, 500)
        }
        if (fromUnitData) {
            // A null questionId falls back to 0.
            viewModel.getQuestionDetail(answerDetail.questionId ?: 0, 2)

        }
        binding.ivShared.singleClick {
            // Both callbacks do nothing. A null id becomes 0, and a null title or cover becomes an
            // empty string.
            val dialog = WxAchievementSharedDialog(
                this,
                answerDetail.questionId ?: 0,
                answerDetail.questionTitle ?: "",
                answerDetail.questionCover ?: "",
                { _, _ -> },
                { _, _ -> }
            )
            dialog.show()
        }
        binding.ivPracticeQuestions.singleClick {
            val list = answerDetail.practiceQuestionList ?: listOf()
            if (list.isNotEmpty()) {
                // ChoiceActivity receives its state through static fields: the prompt index is
                // reset to 0 and the whole list is stored on UnitActivity. Only the first
                // question's id goes in the intent, and finish removes this page from the back
                // stack.
                HomeActivity.promptIndex = 0
                UnitActivity.practiceQuestionList = list
                startActivity(
                    Intent(this@CompleteActivity, ChoiceActivity::class.java)
                        .putExtra("questionType", 2)
                        .putExtra("questionId", list[0].questionId)
                        .putExtra("playPrompt", 0)
                )
                finish()
            } else {
                "该精讲题暂时没有练习题".toast()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        ExoPlayerManager.releasePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback, so a hint scheduled within the last 500 ms
        // never plays after the page is destroyed.
        handler.removeCallbacksAndMessages(null)
        ExoPlayerManager.releasePlayer()
    }

}
