/*
 * Records a spoken answer for one question and then either passes it on to the choice step or, on
 * the final step (isEnd), submits the whole collected answer. initData loads the question detail,
 * fills the cover and audio, starts the shared CoroutineGlobalTimer and then calls initListener
 * and setRecord, which wire the clicks and configure the IdealRecorder singleton. A recording
 * starts through the permission request and onPermissionSuccess; after that the StatusListener
 * callbacks drive the countdown and the UI, and onFileSaveSuccess stores filePath. The next button
 * keeps its enabled state in its view tag, and its dialog leads to the upload, whose result goes
 * into the static HomeActivity.paramsMap. On the final step, a successful recordingAnswerDetail
 * clears that shared state and opens CompleteActivity.
 */
package com.pelralia.home.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.MediaRecorder
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.constant.ZKConstant
import com.pelralia.common.ext.*
import com.pelralia.common.utils.*
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.QuestionDetailBean
import com.pelralia.home.bean.RecordResult
import com.pelralia.home.bean.UserAnswer
import com.pelralia.home.databinding.ActivityRecordBinding
import com.pelralia.home.idealrecorder.IdealRecorder
import com.pelralia.home.idealrecorder.StatusListener
import com.pelralia.home.ui.dialog.CommonDialog
import com.pelralia.home.ui.dialog.CommonVoiceDialog
import com.pelralia.home.ui.dialog.ProgressDialog
import com.pelralia.home.ui.dialog.SingleDialog
import com.pelralia.home.ui.utils.CommonUtils
import com.pelralia.home.ui.utils.CoroutineGlobalTimer
import com.pelralia.home.ui.utils.ExoPlayerManager
import com.pelralia.home.ui.utils.UploadRecordUtils
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel
import java.io.File
import java.io.IOException

class RecordActivity : ZKBaseActivity<ActivityRecordBinding, ZKHomeViewModel>() {

    /**
     * Built in setRecord before initAudioRecorder reads it; mono 16-bit PCM at 16 kHz from the
     * microphone.
     */
    private var recordConfig: IdealRecorder.RecordConfig? = null
    /**
     * True once a recording file has been saved; it switches ivRecord from starting a recording to
     * playing filePath back.
     */
    private var isRecord = false
    private var countDownTimer: CountDownTimer? = null
    private var idealRecorder: IdealRecorder? = null
    /**
     * Empty until onFileSaveSuccess sets it, and emptied again by delete; empty means no answer is
     * recorded.
     */
    private var filePath = ""
    /**
     * Taken from the intent; true selects the explanation image and audio, progress 3, no stay
     * timer and the full submit path.
     */
    private var isEnd = false

    private var questionId = 0
    /**
     * Counts countdown ticks of the current recording, one per second, and gates stopping through
     * viewWave.
     */
    private var readDuration = 0
    /**
     * Set after the 30 s stay timer finishes; with an empty filePath it lets the user go on
     * without recording.
     */
    private var isStay = false
    /**
     * Default limit of 5 * 60 * 1000 = 300000 ms, which a non-zero recordingLimitTime replaces.
     */
    private var recordTime = 5 * 60 * 1000L
    private var questionBean: QuestionDetailBean? = null
    /**
     * Bound to the main looper so the delayed tip runs on the UI thread and onDestroy can remove
     * it.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_record
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        isEnd = intent.getBooleanExtra("isEnd", false)
        questionId = intent.getIntExtra("questionId", 0)

        // The result arrives through questionDetailData, observed just below.
        viewModel.getQuestionDetail(questionId, 1)

        observeState(this, viewModel.questionDetailData) {
            onSuccess {
                questionBean = it
                // Both the image and the audio follow isEnd, so the final step shows the
                // explanation pair and other steps show the question pair.
                val url = if (isEnd) it.explanationImage else it.cover
                val audioUrl = if (isEnd) it.explanationAudio else it.questionAudio
                Coil.imageLoader(binding.ivCover.context).enqueue(
                    ImageRequest.Builder(binding.ivCover.context)
                        .transformations(RoundedCornersTransformation(12.dp.toFloat()))
                        .data(url)
                        .target(binding.ivCover)
                        .build()
                )
                // The full-screen activity gets the same image and audio URL pair chosen above.
                binding.ivCover.singleClick {
                    startActivity(
                        Intent(this@RecordActivity, ImageFullActivity::class.java).putExtra("playUrl", audioUrl).putExtra("imgUrl", url)
                    )
                }
                binding.ivQuestionAudio.singleClick {
                    ExoPlayerManager.playOnline(this@RecordActivity, audioUrl)
                }
            }
        }

        // The timer is a lifecycle observer, and its seconds value later becomes answerDuration on
        // the final submit.
        lifecycle.addObserver(CoroutineGlobalTimer)
        CoroutineGlobalTimer.startTimer()
        binding.answerProgressView.setCurrentProgress(if (isEnd) 3 else 0)

        val tipPlayCount = ZKSpUtil.getInstance().getIntValue("record_top_three_tip")
        // The tip plays on non-final steps until the stored count reaches 3; for example, a stored
        // 2 plays once more and saves 3.
        if (!isEnd && tipPlayCount < 3) {
            // The 500 ms delay starts the tip after the screen is set up. The counter goes up only
            // when the tip actually plays; onDestroy drops a tip not yet started.
            handler.postDelayed({
                ExoPlayerManager.playOnline(this, "record_three_tip", true)
                ZKSpUtil.getInstance().setIntValue("record_top_three_tip", tipPlayCount + 1)
            }, 500)
        }

        observeState(this, viewModel.getAppVideoData) {
            onSuccess {
                // The guide button shows only when the returned video value is not blank.
                binding.ivGuide.setVisible(it.isNotBlank())
            }
        }

        initListener()
        setRecord()
    }

    private fun initListener() {
        binding.ivBack.singleClick {
            CommonUtils.showBackDialog(this)
        }

        // The video type comes from the intent and defaults to 1; the answer goes to
        // getAppVideoData.
        viewModel.getAppVideo(
            intent.getIntExtra(
                "type", 1
            )
        )

        binding.ivGuide.singleClick {
            // The current audio is released before the guide video opens, so the two do not
            // overlap.
            ExoPlayerManager.releasePlayer()
            startActivity(Intent(this, GuideVideoPlayerActivity::class.java).putExtra("type", 1))
        }

        binding.ivRecord.singleClick {
            if (isRecord) {
                ExoPlayerManager.playOnline(this, filePath)
            } else {
                // With the microphone already granted, the request runs at once; otherwise a
                // dialog explains it first and its right button makes the request.
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    checkPermissions()
                } else {
                    CommonDialog(
                        this,
                        "适趣思维导引申请麦克风与存储权限 \n用于录制音频 ",
                        rightClick = {
                            checkPermissions()
                        }).show()
                }
            }
        }

        binding.viewWave.singleClick {
            // Each countdown tick adds one to readDuration, so at least two ticks must have passed
            // before a tap stops the recorder.
            if (readDuration < 2) return@singleClick
            idealRecorder?.stop()
        }

        // The tag holds whether the next button is enabled; it is set before the click listener
        // that casts it to Boolean.
        binding.tvComplete.tag = false
        binding.tvRecordTip.singleClick {
            // Delete acts only when a saved recording exists, and it resets the UI to the start
            // state. The file stays on disk, and the next recording reuses the same fixed path.
            if (isRecord) {
                CommonDialog(this, "删除录音后需要重新录制 \n确认删除吗？ ", "确定", "取消", leftClick = {
                    isRecord = false
                    readDuration = 0
                    filePath = ""
                    binding.ivRecord.setImageResource(R.drawable.icon_talk_record_btn)
                    binding.tvRecordTip.setBackgroundResource(0)
                    binding.tvRecordTip.setTextColor(resources.getColor(R.color.color_FFF9851F))
                    binding.tvRecordTip.text = "点击开始录制"
                    if (isStay) {
                        // After the stay period the next button stays enabled even without a
                        // recording, matching the skip path in the complete click.
                        binding.tvComplete.tag = true
                        binding.tvComplete.setImageResource(R.drawable.icon_play_next)
                    } else {
                        binding.tvComplete.setImageResource(R.drawable.icon_play_next_normal)
                        binding.tvComplete.tag = false
                    }
                }, rightClick = {

                })
                    .show()
            }
        }

        val dialog = ProgressDialog(this)
        binding.tvComplete.singleClick {
            // This blocks only when the button is disabled and no file exists; the prompt audio
            // plays both at once and again from the dialog horn.
            if (!(binding.tvComplete.tag as Boolean) && filePath.isEmpty()) {
                ExoPlayerManager.playOnline(
                    this, if (isEnd) "record_final" else "record_gray_tip", true
                )
                SingleDialog(mActivity,
                    "你还没有完成录音哦。请再仔细\n思考一下，说说你的想法吧。",
                    isShowCloseBtn = false,
                    sureClick = {
                        ExoPlayerManager.releasePlayer()
                    },
                    hornClick = {
                        ExoPlayerManager.playOnline(
                            this, if (isEnd) "record_final" else "record_gray_tip", true
                        )
                    }).show()
                return@singleClick
            }

            // The dialog gets isHappy false only when the user stayed long enough and
            // never recorded.
            CommonVoiceDialog(this,
                getNextTipText(),
                isHappy = !isStay || filePath.isNotEmpty(),
                leftClick = {
                    ExoPlayerManager.releasePlayer()
                },
                rightClick = {
                    ExoPlayerManager.releasePlayer()
                    if (isStay && filePath.isEmpty()) {
                        // Skipping without a recording writes an empty thinkAudio and passes a
                        // null dialog, because no progress dialog was shown.
                        continueAnswer("", null)

                    } else {
                        dialog.show()
                        // The single saved file is uploaded with format=mp3 in the query; the
                        // callback result decides which branch follows.
                        UploadRecordUtils.upLoadFile(ZKConstant.ZKHost.UPLOAD_RECORD + "?format=mp3",
                            mutableListOf(filePath),
                            object : okhttp3.Callback {
                                // Network failure only closes the progress dialog and shows a
                                // toast, so the user can press next again to retry.
                                override fun onFailure(call: okhttp3.Call, e: IOException) {
                                    runOnUiThread {
                                        dialog.dismiss()
                                        toast("上传失败")
                                    }
                                }

                                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                                    // OkHttp delivers this callback off the main thread. The check
                                    // skips work once the activity is finishing or destroyed, and
                                    // then only closes the response.
                                    if (!isFinishing && !this@RecordActivity.isDestroyed) {
                                        val recordResult = runCatching {
                                            JSONObject.parseObject(
                                                response.body?.string(),
                                                RecordResult::class.java
                                            )
                                        }.getOrNull()
                                        // An answer that is not JSON or has an empty data field
                                        // gives no audio reference, so nothing is written to
                                        // paramsMap and the upload counts as failed.
                                        if (recordResult?.data.isNullOrEmpty()) {
                                            runOnUiThread {
                                                dialog.dismiss()
                                                toast("上传失败")
                                            }
                                            return
                                        }

                                        // The final step builds the full submit payload in
                                        // HomeActivity.paramsMap; other steps only pass the audio
                                        // reference forward.
                                        if (isEnd) {
                                            //完成整体答案
                                            HomeActivity.paramsMap["questionId"] =
                                                questionId.toString()
                                            // The global timer's seconds are sent as the total
                                            // answer duration.
                                            HomeActivity.paramsMap["answerDuration"] =
                                                "" + CoroutineGlobalTimer.seconds

                                            HomeActivity.paramsMap["summaryAudio"] = recordResult.data
                                            // dropLast(1) removes the last character of each
                                            // collected string, which is the trailing comma in the
                                            // format the skip helpers build.
                                            HomeActivity.paramsMap["questionAnswer"] =
                                                HomeActivity.answerSituation.dropLast(1)

                                            // When prompts were skipped, each one is filled with
                                            // "1", and userAnswer gets one empty entry per prompt
                                            // whose selectType falls back to zero.
                                            if (HomeActivity.skipTip) {
                                                HomeActivity.paramsMap["promptAnswer"] =
                                                    skipTipAppendStrings(questionBean).dropLast(1)
                                                // A retry adds them again, so they are not doubled.
                                                HomeActivity.userAnswer.promptAnswer.clear()
                                                questionBean?.promptList?.forEach {
                                                    HomeActivity.userAnswer.promptAnswer += UserAnswer.QuestionAnswer(
                                                        it.selectType.orZero(),
                                                        arrayListOf(),
                                                        ""
                                                    )
                                                }
                                            } else {
                                                HomeActivity.paramsMap["promptAnswer"] =
                                                    HomeActivity.tipAnswerSituation.dropLast(1)
                                            }

                                            // Tests are handled the same way as prompts, with
                                            // testNum and testList in place of promptNum and
                                            // promptList.
                                            if (HomeActivity.skipTest) {
                                                HomeActivity.paramsMap["testAnswer"] =
                                                    skipTestAppendStrings(questionBean).dropLast(1)
                                                HomeActivity.userAnswer.testAnswer.clear()
                                                questionBean?.testList?.forEach {
                                                    HomeActivity.userAnswer.testAnswer += UserAnswer.QuestionAnswer(
                                                        it.selectType.orZero(),
                                                        arrayListOf(),
                                                        ""
                                                    )
                                                }
                                            } else {
                                                HomeActivity.paramsMap["testAnswer"] =
                                                    HomeActivity.testAnswerSituation.dropLast(1)
                                            }

                                            HomeActivity.paramsMap["consolidateUnitId"] =
                                                "" + UnitActivity.consolidateUnitId
                                            // The round trip through JSON turns userAnswer into a
                                            // generic Map, so paramsMap holds plain values; Gson
                                            // reads the numbers back as Double.
                                            val gsonString = Gson().toJson(HomeActivity.userAnswer)
                                            val map = Gson().fromJson(gsonString, Map::class.java)
                                            HomeActivity.paramsMap["userAnswerObj"] = map

                                            viewModel.recordingAnswerDetail(HomeActivity.paramsMap)
                                        } else {
                                            continueAnswer(recordResult.data, dialog)
                                        }
                                    } else response.close()
                                }
                            })
                    }

                },
                hornClick = {
                    getNextTipText()
                }).show()
        }

        // The shared progress dialog is closed on both outcomes; a failure only shows a toast.
        observeState(this, viewModel.recordingAnswerData) {
            onSuccess {
                // paramsMap and the shared answer state are cleared only after the server accepts
                // the answer, so a failed submit keeps everything for a retry.
                HomeActivity.paramsMap.clear()
                HomeActivity.tipAnswerSituation = ""
                HomeActivity.testAnswerSituation = ""
                HomeActivity.answerSituation = ""
                HomeActivity.userAnswer = UserAnswer()
                // The global timer is reset only after a successful submit, so a retry still sends
                // the full elapsed time.
                CoroutineGlobalTimer.resetTimer()
                dialog.dismiss()
                startActivity(Intent(this@RecordActivity, CompleteActivity::class.java).putExtra("questionId", questionId))
                finish()
            }
            onFailed {
                dialog.dismiss()
                toast("上传失败")
            }
        }

        // The 30 s stay timer ticks are ignored; only onFinish matters. onStart starts it on
        // non-final steps, and onDestroy cancels it.
        stayCountDownTimer = object : CountDownTimer(30000, 1000) {
            override fun onFinish() {
                isStay = true
                // If a recording is running when the stay period ends, only isStay is set;
                // onFileSaveSuccess enables the button later.
                if (binding.tvRecordTip.text == "录制中") return
                binding.tvComplete.setImageResource(R.drawable.icon_play_next)
                binding.tvComplete.tag = true
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }
    }

    private var stayCountDownTimer: CountDownTimer? = null

    /**
     * Builds one "1," per test, for example testNum 3 gives "1,1,1,", and the caller trims that to
     * "1,1,1". A null bean or zero count gives an empty string.
     */
    fun skipTestAppendStrings(questionBean: QuestionDetailBean?): String {
        val testNum = questionBean?.testNum ?: 0
        var skipStrings = ""
        if (testNum > 0) {
            for (i in 0 until testNum) {
                skipStrings += "1,"
            }
        }
        return skipStrings
    }

    /**
     * Same as the test helper but counts promptNum, for example 2 gives "1,1,".
     */
    fun skipTipAppendStrings(questionBean: QuestionDetailBean?): String {
        val promptNum = questionBean?.promptNum ?: 0
        var skipStrings = ""
        if (promptNum > 0) {
            for (i in 0 until promptNum) {
                skipStrings += "1,"
            }
        }
        return skipStrings
    }

    /**
     * Plays the matching audio as a side effect and returns the dialog text; the horn click calls
     * it only to replay the audio and ignores the text.
     */
    private fun getNextTipText(): String {
        return if (isStay && filePath.isEmpty()) {
            ExoPlayerManager.playOnline(this, "record_not_completion", true)
            "你还没有录音讲解，\n是否确认进入下一步 "
        } else {
            ExoPlayerManager.playOnline(this, "record_completion", true)
            "恭喜你完成录音，\n是否确认进入下一步 "
        }
    }


    /**
     * Stores the step's audio reference, or an empty one when skipped, then moves to
     * ChoiceActivity and closes this screen.
     */
    private fun continueAnswer(data: String, dialog: ProgressDialog?) {
        //单个录音
        HomeActivity.paramsMap["thinkAudio"] = data
        dialog?.dismiss()

        startActivity(Intent(this, ChoiceActivity::class.java).putExtra("questionId", questionId))
        finish()
    }

    /**
     * Request code 1001 is the only one onPermissionSuccess acts on.
     */
    private fun checkPermissions() {
        requestPermission(
            listOf(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), 1001
        )
    }

    /**
     * A fresh path is set before each start; getMp3FilePath returns the same name each time, so a
     * new recording reuses the path.
     */
    override fun onPermissionSuccess(requestCode: Int) {
        if (requestCode == 1001) {
            binding.ivRecord.invisible()
            binding.viewWave.visible()
            idealRecorder?.setRecordFilePath(getMp3FilePath())
            idealRecorder?.start()
        }
    }

    private fun setRecord() {
        // Uses the recorder's shared instance, which onDestroy stops.
        idealRecorder = IdealRecorder.getInstance()
        idealRecorder?.init(this)

        recordConfig = IdealRecorder.RecordConfig(
            MediaRecorder.AudioSource.MIC,
            16000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT
        )
        initAudioRecorder()
    }

    private fun initAudioRecorder() {
        // The user's limit is in seconds, for example 120 gives 120000 ms; 0 keeps the 300000 ms
        // default.
        val recordingLimitTime = ZKSpUtil.getInstance().getUserBean().recordingLimitTime
        if (recordingLimitTime != 0) {
            recordTime = recordingLimitTime * 1000L
        }
        idealRecorder!!.setRecordFilePath(getMp3FilePath())
        idealRecorder!!.setWavFormat(true)

        // 设置录音参数
        idealRecorder!!.setRecordConfig(recordConfig).setMaxRecordTime(recordTime).setVolumeInterval(100)

        idealRecorder!!.setStatusListener(object : StatusListener {
                // Any older countdown is cancelled before a new one starts, so only one timer
                // updates tvRecordTime.
                override fun onStartRecording() {
                    ExoPlayerManager.releasePlayer()
                    countDownTimer?.cancel()
                    startCountdownTimer(recordTime)
                    binding.viewWave.startAnim()
                    binding.tvRecordTip.text = "录制中"
                }

                override fun onRecordData(data: ShortArray?, length: Int) {
                }

                override fun onVoiceVolume(volume: Int) {
                    // The volume is shifted and scaled for the wave view; for example 65 gives (65
                    // - 40) * 4 = 100, 40 gives 0, and lower values go negative.
                    binding.viewWave.setVolume((volume - 40) * 4)
                }

                override fun onRecordError(code: Int, errorMsg: String) {
                }

                override fun onStopRecording() {
                }

                // Switches the screen to the playback state: ivRecord plays the file, tvRecordTip
                // becomes the delete button, and next is enabled.
                override fun onFileSaveSuccess(fileUri: String) {
                    filePath = fileUri
                    isRecord = true
                    binding.ivRecord.visible()
                    binding.tvComplete.setImageResource(R.drawable.icon_play_next)
                    binding.tvComplete.tag = true
                    binding.viewWave.invisible()
                    binding.tvRecordTime.invisible()
                    countDownTimer?.cancel()
                    binding.viewWave.stopAnim()
                    binding.ivRecord.setImageResource(R.drawable.icon_listen_record_btn)
                    binding.tvRecordTip.text = "删除"
                    binding.tvRecordTip.setBackgroundResource(R.drawable.shape_record_delete_btn)
                    binding.tvRecordTip.setTextColor(resources.getColor(R.color.white))
                }

                override fun onFileSaveFailed(error: String) {
                    // 失败
                }
            })
    }

    /**
     * Ticks every 1000 ms; each tick shows the remaining whole seconds and adds one to
     * readDuration.
     */
    private fun startCountdownTimer(totalDurationInMillis: Long) {
        binding.tvRecordTime.visible()
        countDownTimer = object : CountDownTimer(totalDurationInMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 更新 TextView 显示当前时间
                binding.tvRecordTime.text = millisecondsToSeconds(millisUntilFinished)
                readDuration++
            }

            override fun onFinish() {
                // 倒计时完成时隐藏 TextView
                binding.tvRecordTime.invisible()
            }
        }
        // 启动倒计时器
        countDownTimer?.start()
    }

    /**
     * Integer division truncates, for example 59999 ms gives "59s"; null gives an empty string.
     */
    fun millisecondsToSeconds(milliseconds: Long?): String {
        if (milliseconds == null) {
            return ""
        }
        val seconds = milliseconds / 1000
        return seconds.toString() + "s"
    }

    /**
     * Returns a fixed name inside filesDir/Audio; if that folder cannot be created, a .wav name
     * directly in filesDir is used.
     */
    private fun getMp3FilePath(): String {
        val audioDir = File(filesDir, "Audio")

        if (!audioDir.exists()) {
            val mkdirs = audioDir.mkdirs()
            return if (mkdirs) {
                File(audioDir, "0" + "-talk" + ".mp3").absolutePath
            } else {
                File(filesDir, "0" + "-talk" + ".wav").absolutePath
            }
        }
        return File(audioDir, "0" + "-talk" + ".mp3").absolutePath
    }

    override fun onStart() {
        super.onStart()
        // The final step never starts the stay timer, so isStay stays false there.
        if (!isEnd) {
            stayCountDownTimer?.start()
        }
    }

    /**
     * Removes the pending tip, stops the recorder, cancels both timers and releases the player, so
     * no callback reaches the views after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        idealRecorder?.stop()
        countDownTimer?.cancel()
        stayCountDownTimer?.cancel()
        ExoPlayerManager.releasePlayer()
    }

    /**
     * The system back button goes through the same confirmation dialog as ivBack.
     */
    override fun onBackPressed() {
        CommonUtils.showBackDialog(this)
    }
}
