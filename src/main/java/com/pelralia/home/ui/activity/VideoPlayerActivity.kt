/*
 * Plays one video for a question and sends the learner on when it is done. initData reads the
 * question id, video kind and flags from the intent, then asks the view model for the question
 * detail. When that arrives, selectVideo picks a URL and initPlayer hands it to a local ExoPlayer.
 * The choice of video reads answer and tip results, held on HomeActivity as comma-separated
 * strings, along with HomeActivity.promptIndex. The isPlayEnd flag, set when playback ends,
 * decides whether the next button asks for confirmation, and nextClick opens the next screen by
 * video kind and finishes this one.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.gone
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.visible
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.QuestionDetailBean
import com.pelralia.home.databinding.ActivityVideoPlayerBinding
import com.pelralia.home.ui.dialog.CommonVoiceDialog
import com.pelralia.home.ui.utils.CommonUtils
import com.pelralia.home.ui.utils.CoroutineGlobalTimer
import com.pelralia.home.ui.utils.ExoPlayerManager
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel

/**
 * 描述　: 视频播放界面
 */
class VideoPlayerActivity : ZKBaseActivity<ActivityVideoPlayerBinding, ZKHomeViewModel>() {

    private var exoPlayer: SimpleExoPlayer? = null // 本地exo播放器
    /**
     * Becomes true on the first STATE_ENDED and is never reset, so the end dialog shows once and
     * later taps on next skip the confirmation.
     */
    private var isPlayEnd = false
    private var ivPlay: ImageView? = null
    /**
     * Defaults to 0 when the intent lacks the extra, and is passed on unchanged to the next
     * screen.
     */
    private var questionId = 0
    private var playPrompt = 0
    private var isCorrect = false//是否答对
    private var isTest = false//是否测试
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_video_player
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        questionId = intent.getIntExtra("questionId", 0)
        playPrompt = intent.getIntExtra("playPrompt", 0)//0=题目视频 1000=答案视频 2000=体验 其他=提示视频
        isCorrect = intent.getBooleanExtra("isCorrect", false)//是否答对
        isTest = intent.getBooleanExtra("isTest", false)//是否是测试年级
        // The timer is tied to this activity's lifecycle before it is started.
        lifecycle.addObserver(CoroutineGlobalTimer)
        CoroutineGlobalTimer.startTimer()
        // Releases the player held by ExoPlayerManager before the local video starts.
        ExoPlayerManager.releasePlayer()
        viewModel.getQuestionDetail(questionId, 1)
        // A null URL becomes an empty string, which initPlayer treats as nothing to play.
        observeState(this, viewModel.questionDetailData) {
            onSuccess { detail ->
                val url = detail.selectVideo()
                initPlayer(url ?: "")
            }
        }

        // The trial kind exits at once; every other kind goes through CommonUtils.showBackDialog.
        // Playback is paused first in both cases.
        binding.ivBack.singleClick {
            pausePlayer()
            if (playPrompt == 2000) {//体验
                ExoPlayerManager.releasePlayer()
                mActivity.finish()
            } else {
                CommonUtils.showBackDialog(this)
            }

        }
    }

    /**
     * Chooses the URL by playPrompt and, for every kind except the trial, also sets the step on
     * the progress view. For answer videos outside test mode with version 1, all answers and tips
     * at 0 gives the type 1 video. Failing that, a last tip of 0 gives type 2, and anything else
     * gives type 3. Other versions always take type 2.
     */
    private fun QuestionDetailBean.selectVideo(): String? {
        return when (playPrompt) {
            0 -> {
                binding.answerProgressView.setCurrentProgress(0)
                questionVideo
            }

            2000 -> {//体验
                answerVideoList.find {
                    it.type == 1
                }?.video
            }

            1000 -> {//答案
                binding.answerProgressView.setCurrentProgress(3)
                if (isTest) {
                    answerVideoList.find {
                        it.type == 1
                    }?.video
                } else {
                    val allAnswersRight = areAllZeros()
                    val allTipsRight = areTipAllZeros() // 检查TipAnswerSituation
                    val lastTipRight = isLastElementZero()
                    if (version == 1) {//中学
                        if (allAnswersRight && allTipsRight) {
                            answerVideoList.find { it.type == 1 }?.video
                        } else if (lastTipRight) {
                            answerVideoList.find { it.type == 2 }?.video
                        } else {
                            answerVideoList.find { it.type == 3 }?.video
                        }
                    } else {//小学
                        answerVideoList.find { it.type == 2 }?.video
                    }
                }
            }

            else -> {//提示
                binding.answerProgressView.setCurrentProgress(2)
                // promptIndex counts from 1, so prompt 1 reads element 0 of promptList. On the
                // first prompt, the error video is used in test mode or when any answer is
                // nonzero, unless version is 2. Later prompts use the normal video only when
                // isCorrect is set or version is 2.
                if (HomeActivity.promptIndex == 1) {//第一次提示
                    if ((isTest || !areAllZeros()) && version != 2) {
                        promptList[HomeActivity.promptIndex - 1].errorVideo
                    } else {
                        promptList[HomeActivity.promptIndex - 1].video
                    }
                } else {//第二次后提示
                    if (isCorrect || version == 2) {
                        promptList[HomeActivity.promptIndex - 1].video
                    } else {
                        promptList[HomeActivity.promptIndex - 1].errorVideo
                    }
                }
            }
        }

    }

    /**
     * Empty pieces are dropped, so "0,0," gives true and "0,1" gives false. An empty string also
     * gives true, because all holds on an empty list.
     */
    private fun areAllZeros(): Boolean {
        val situationList = HomeActivity.answerSituation.split(",").filter { it.isNotEmpty() } // 过滤空字符串
        return situationList.all { it == "0" }
    }

    private fun areTipAllZeros(): Boolean {
        val situationList = HomeActivity.tipAnswerSituation.split(",").filter { it.isNotEmpty() } // 过滤空字符串
        return situationList.all { it == "0" }
    }

    /**
     * Unlike areTipAllZeros, an empty list gives false here; "1,0" gives true.
     */
    private fun isLastElementZero(): Boolean {
        val situationList = HomeActivity.tipAnswerSituation.split(",").filter { it.isNotEmpty() } // 过滤空字符串
        return situationList.isNotEmpty() && situationList.last() == "0"
    }

    /**
     * 初始化exo播放器
     */
    private fun initPlayer(url: String?) {
        // With no URL, no player is built, and the play and next buttons get no listeners.
        if (url.isNullOrEmpty()){
            return
        }
        exoPlayer = SimpleExoPlayer.Builder(this).build()
        // Seek steps are 5000 ms in both directions.
        binding.playerView.setFastForwardIncrementMs(5000)
        binding.playerView.setRewindIncrementMs(5000)
        binding.playerView.player = exoPlayer
        val dataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, "SQMath"))
        val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(Uri.parse(url))
        exoPlayer?.prepare(videoSource)
        startPlayer()
        exoPlayer?.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_ENDED -> {
                        // The dialog's continue action moves to the next screen and releases the
                        // shared player; its last callback replays the end cue.
                        if (!isPlayEnd) {
                            ExoPlayerManager.playOnline(this@VideoPlayerActivity, "video_play_end", true)
                            CommonVoiceDialog(this@VideoPlayerActivity, "视频播放完成，\n 点击继续进入下一步吧", "返回", "继续", false, null, {
                                it.dismiss() //右侧按钮 直接跳转到下一步 返回 取消当前弹框
                                nextClick()
                                ExoPlayerManager.releasePlayer()
                            },{
                                ExoPlayerManager.playOnline(this@VideoPlayerActivity, "video_play_end", true)
                            }).show()
                        }
                        isPlayEnd = true
                    }

                    // The spinner shows while buffering and hides only in a later state where the
                    // player is actually playing.
                    Player.STATE_BUFFERING -> binding.progressBar.visible()

                    else -> {
                        if (exoPlayer?.isPlaying == true) {//视频开始播放
                            binding.progressBar.gone()
                        }
                    }

                }
            }
        })

        binding.playerView.hideController()
        ivPlay = findViewById(R.id.ivPlay)
        // Toggles on the player's live state rather than on the icon.
        ivPlay?.setOnClickListener {
            if (exoPlayer?.isPlaying == true) {//视频开始播放
                pausePlayer()
            } else {
                startPlayer()
            }
        }
        binding.btnNext.singleClick {
            // Confirmation is needed only before the video has ended, and never for the trial
            // kind.
            if (!(isPlayEnd || playPrompt == 2000)) {
                pausePlayer()
                ExoPlayerManager.playOnline(mActivity, "play_end", true)
                CommonVoiceDialog(
                    this,
                    "视频还没有完整播放，\n你确定要进入下一步吗？ ",
                    "确定",
                    "返回",
                    false,
                    { //右侧按钮 直接跳转到下一步 返回 取消当前弹框
                        ExoPlayerManager.releasePlayer()
                        nextClick()
                    },
                    {
                        ExoPlayerManager.releasePlayer()
                    },{
                        ExoPlayerManager.playOnline(mActivity, "play_end", true)
                    }
                ).show()
            } else {
                nextClick()
            }

        }
    }

    /**
     * Kind 0 and kind 1000 both open RecordActivity, the latter with isEnd set. The trial kind
     * opens nothing, and any other kind opens ChoiceActivity. This activity finishes in every
     * case.
     */
    private fun nextClick() {
        when (playPrompt) {
            0 -> startActivity(
                Intent(
                    this,
                    RecordActivity::class.java
                ).putExtra("questionId", questionId)
            )//答题视频

            1000 -> startActivity(
                Intent(
                    this,
                    RecordActivity::class.java
                ).putExtra("isEnd", true).putExtra("questionId", questionId)
            )//答案视频

            2000 -> {}//体验

            else -> {
                startActivity(
                    Intent(
                        this, ChoiceActivity::class.java
                    ).putExtra("questionId", questionId)
                )
            }//提示视频
        }
        finish()
    }

    /**
     * Uses the same branching as the back icon.
     */
    override fun onBackPressed() {
        pausePlayer()
        if (playPrompt == 2000) {//使用
            ExoPlayerManager.releasePlayer()
            mActivity.finish()
        } else {
            CommonUtils.showBackDialog(this)
        }
    }

    /**
     * Setting playWhenReady to false pauses without dropping the loaded media, so startPlayer can
     * resume at the same position.
     */
    private fun pausePlayer() {
        exoPlayer?.playWhenReady = false
        ivPlay?.setImageResource(R.drawable.icon_exo_player_control_pause)
    }

    private fun startPlayer() {
        exoPlayer?.playWhenReady = true
        ivPlay?.setImageResource(R.drawable.icon_exo_player_control_start)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases only the local player; the one in ExoPlayerManager is released separately in
        // some of the exit and next handlers.
        exoPlayer?.release()
    }

    /**
     * Pauses when leaving the foreground; playback does not resume by itself on return.
     */
    override fun onPause() {
        super.onPause()
        pausePlayer()
    }

}
