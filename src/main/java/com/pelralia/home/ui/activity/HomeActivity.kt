/*
 * Drives the home screen. On startup it requests update info and, when launched with toReview set
 * to 1, the review question list; each result then feeds an observeState handler. The user-detail
 * result is fetched on every onResume. It stores the user, sets the VIP flag and calls
 * showAutomaticDialog, which picks one popup per pass: the update download if the cached update
 * info asks for an alert, otherwise the add-tutor screen, and only when that is skipped, a review
 * info request that may open the review dialog. Daily limits for both popups are kept in shared
 * preferences as counters and end-of-day timestamps, while the companion object holds answer state
 * shared with other screens.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import com.azhon.appupdate.manager.DownloadManager
import com.azhon.appupdate.util.ApkUtil
import com.alibaba.fastjson.JSON
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.http.ZKResponse
import com.pelralia.common.utils.ZKGsonUtils
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.core.log.ZKLog
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.AddTutorDialogBean
import com.pelralia.home.bean.QuestionDetailBean
import com.pelralia.home.bean.QuickTestAnswerDetail
import com.pelralia.home.bean.ReviewTestAnswerDetail
import com.pelralia.home.bean.UpdateInfo
import com.pelralia.home.bean.UserAnswer
import com.pelralia.home.databinding.ActivityHome2Binding
import com.pelralia.home.ui.dialog.CommonVoiceDialog
import com.pelralia.home.ui.dialog.ErrorListSingleDialog
import com.pelralia.home.ui.utils.CommonUtils
import com.pelralia.home.ui.utils.CoroutineGlobalTimer
import com.pelralia.home.ui.utils.ExoPlayerManager
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel
import java.util.Calendar

class HomeActivity : ZKBaseActivity<ActivityHome2Binding, ZKHomeViewModel>() {

    /**
     * Set from the user-detail result and passed to QuestionsListActivity and the tutor screen; it
     * also gates the add-tutor check.
     */
    private var isVip = false
    /**
     * True only while the latest review info reports hasReviewQuestion == 1; it decides whether
     * tapping the error title opens MistakeActivity or the locked dialog.
     */
    private var errorListOk = false

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_home2
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Click handlers and observers are registered once here; the requests fired here complete
     * later and land in the observers below.
     */
    override fun initData() {
        // The extra defaults to 0 when absent, so only an explicit 1 starts the review list fetch,
        // whose success handler opens ChoiceActivity directly.
        if (intent.getIntExtra("toReview", 0) == 1) {
            viewModel.getReviewList()
        }
        viewModel.getUpdate(this)
        viewModel.addBuryingPoint(3)

        //我的信息
        binding.btnMine.singleClick {
            startActivity(
                Intent(
                    this@HomeActivity,
                    MyInfoActivity::class.java
                )
            )
        }


        //开始答题
        binding.btnStart.singleClick {
            startActivity(
                Intent(this@HomeActivity, QuestionsListActivity::class.java)
                    .putExtra("isVip", isVip)
            )
        }


        //我的成就
        binding.btnAchievement.singleClick {
            startActivity(
                Intent(this@HomeActivity, AchieveActivity::class.java)
            )
        }


        binding.ivIntro.singleClick {
            startActivity(
                Intent(this@HomeActivity, GuideVideoPlayerActivity::class.java)
                    .putExtra("type", 2)
            )
        }

        //错题集
        binding.errorTitle.singleClick {
            // The locked branch plays the prompt audio and shows a dialog whose callbacks either
            // release the player or replay the same clip.
            if (errorListOk) {
                viewModel.addBuryingPoint(2)
                startActivity(Intent(this@HomeActivity, MistakeActivity::class.java))
            } else {
                ExoPlayerManager.playOnline(this, "do_more_than_ten", true)
                ErrorListSingleDialog(
                    mActivity,
                    "小朋友，完成十道答题后，错题集才会解锁哦，快去答题吧~",
                    false,
                    false,
                    { ExoPlayerManager.releasePlayer() },
                    { ExoPlayerManager.playOnline(this, "do_more_than_ten", true) }).show()
            }
        }


        //版本更新
        observeState(viewModel.updateData) {
            // Saving the serialized info only when the installed version code is lower, and an
            // empty string otherwise, lets showAutomaticDialog treat a blank value as no pending
            // update. For example, installed 12 against server 13 stores the JSON, while 13
            // against 13 clears it.
            onSuccess {
                //判断是否要更新
                if (ApkUtil.getVersionCode(mActivity) < it.versionCode) {
                    //保存弹框信息
                    ZKSpUtil.getInstance().setStringValue("updateInfo", JSON.toJSONString(it))
                } else {
                    ZKSpUtil.getInstance().setStringValue("updateInfo", "")
                }
            }
            // Failure also clears the cached value, so update info saved on an earlier run is not
            // offered again.
            onFailed {
                ZKSpUtil.getInstance().setStringValue("updateInfo", "")
                ZKLog.e(it.errorMsg.ifEmpty { "系统更新弹窗存在问题" })
            }
        }

        // The dialog is guarded twice: hasShowReview limits it to once per activity instance, and
        // shouldShowReviewDialog applies the daily cooldown stored in preferences.
        observeState(viewModel.reviewInfo) {
            onSuccess { reviewShowInfo ->
                if (reviewShowInfo?.hasReviewQuestion == 1) {
                    if (!hasShowReview && shouldShowReviewDialog()) {
                        hasShowReview = true
                        showReviewDialog()
                    }
                    Log.d("hometag", reviewShowInfo.toString())
                    // The error-title image and errorListOk are updated on every success,
                    // including refreshes from onResume, even when the dialog is not shown.
                    binding.errorTitle.setImageResource(R.drawable.bg_error_title)
                    errorListOk = true
                } else {
                    binding.errorTitle.setImageResource(R.drawable.bg_error_title2)
                    errorListOk = false
                }
            }
        }

        // Stores the list and total in the companion so ChoiceActivity and later screens read the
        // same data, then opens the question at reviewListIndex in review quick-test mode. A null
        // result or an empty list has no question to open, so nothing is stored or opened.
        observeState(viewModel.reviewList) {
            onSuccess {
                if (it?.subjectList.isNullOrEmpty()) return@onSuccess
                // A new list starts at its first question with fresh answer state, as the wrong
                // book does, even when an earlier review was left midway.
                testAnswerSituation = ""
                answerSituation = ""
                CoroutineGlobalTimer.resetTimer()
                userAnswer = UserAnswer()
                ChoiceActivity.quickTestProgress = 1
                reviewListIndex = 0
                promptIndex = 0
                ChoiceActivity.reviewBigNum = 1
                reviewTestAnswerDetail.clear()
                if (it != null) {
                    reviewListBean = it.subjectList
                    quickTestQuestionCount = it.totalCount
                    Log.d(
                        "devtest++",
                        "handleReviewTest: ${reviewListIndex} 前面的是索引，后面的是长度${reviewListBean.size}"
                    )
                }
                startActivity(
                    Intent(this@HomeActivity, ChoiceActivity::class.java)
                        .putExtra("isQuickTest", true)
                        .putExtra("questionType", 1)
                        .putExtra("questionId", reviewListBean[reviewListIndex].questionId!!)
                        .putExtra("playPrompt", 0)
                        .putExtra("isReview", true)
                )
            }
        }

        //用户信息
        observeState(viewModel.detailData) {
            // showAutomaticDialog and the tutor counters read this cached user bean, so it must be
            // saved before showAutomaticDialog runs.
            onSuccess {
                ZKSpUtil.getInstance().setUserBean(it)
                binding.run {
                    tvNickName.text = it.nickName
                    val context = ivHeader.context
                    Coil.imageLoader(context).enqueue(
                        ImageRequest.Builder(ivHeader.context)
                            .data(it.headImgUrl)
                            .target(ivHeader)
                            .build()
                    )
                    // A valid value of 0 marks the user as VIP here; any other value clears the
                    // flag.
                    if (it.valid == 0) {
                        isVip = true
                        ivVip.setImageResource(R.drawable.icon_home_vip_true)
                    } else {
                        ivVip.setImageResource(R.drawable.icon_home_vip_false)
                        isVip = false
                    }
                }

                // Because getDetail runs on each onResume, this popup chain is re-evaluated every
                // time the screen returns to the foreground.
                showAutomaticDialog()
            }
        }
    }

    /**
     * Reads the cached user and update info rather than fresh responses, and does nothing while no
     * user is cached. An update with alertUpdate == 1 takes priority and skips the tutor and
     * review steps. Text written by fastjson in the update observer is parsed here with Gson, and
     * blank or unparsable text becomes null.
     */
    fun showAutomaticDialog() {
        val userBean = ZKSpUtil.getInstance().userBean
        val updateInfo = ZKSpUtil.getInstance().getStringValue("updateInfo")
            .fromJson<UpdateInfo>()
        if (userBean != null) {
            //判断弹窗的类型是更新还是复习
            if (updateInfo != null && updateInfo.alertUpdate == 1) {
                //满足即可更新
                startUpdate(updateInfo)
            } else {
                checkShowAddTutorDialog {
                    viewModel.getReviewInfo()
                }
            }
        }
    }

    //顺序处理：新增导师 -> 复习提醒
    private fun checkShowAddTutorDialog(noDialogCallBack: () -> Unit) {
        // A tutor popup within today's limit opens the tutor screen and ends the chain. No popup,
        // an exhausted limit or a failed request falls through to the callback. For non-VIP users
        // no request is made and the chain goes straight on to the callback.
        if (isVip) { //只有VIP用户才显示新增导师弹框
            viewModel.getIsGrouping({ result: ZKResponse<AddTutorDialogBean> ->
                if (shouldShowAddTutorDialog(result)) {
                    showAddTutorDialog(result)
                } else {
                    noDialogCallBack()
                }
            }, {
                noDialogCallBack()
            })
        } else {
            noDialogCallBack()
        }
    }

    private fun shouldShowAddTutorDialog(result: ZKResponse<AddTutorDialogBean>?): Boolean {
        // ✅ 1. 获取数据是否为空，为空说明不需要弹出，返回false
        if (result?.data == null) return false
        // The day boundary is midnight local time today.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val startOfDayMillis = calendar.timeInMillis

        val userId = ZKSpUtil.getInstance().userBean.id
        val key = "addEjectCount_$userId"
        // ✅ 2. 判断用户今天的弹窗次数是否已经达到动态弹出的次数，达到就返回false
        val lastSavedTime = ZKSpUtil.getInstance().getLongValue("lastAddTime_$userId")
        // ✅ 新的一天，重置累积次数
        if (lastSavedTime < startOfDayMillis) {
            ZKSpUtil.getInstance().setIntValue(key, 0)
        }
        Log.d("hometag", "key:$key")
        val todayPopupCount = ZKSpUtil.getInstance().getIntValue(key)
        val maxCount = ZKSpUtil.getInstance().userBean.addTeacherPopUpFrequency
        Log.d("hometag+++", "最大可弹${maxCount},今天弹了${todayPopupCount},用户id${userId}")
        // Example: with addTeacherPopUpFrequency 2 and two popups already today, 2 < 2 is false,
        // so no popup; a frequency of 0 never allows one.
        return todayPopupCount < maxCount
    }

    /**
     * Opens the tutor screen without animation, passing the id as a string, then records the
     * popup. The per-user counter goes up by one and lastAddTime is set to today 23:59:59, which
     * shouldShowAddTutorDialog compares with midnight on the next check.
     */
    private fun showAddTutorDialog(result: ZKResponse<AddTutorDialogBean>?) {
        startActivity(
            Intent(mActivity, DialogAddTutorActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .putExtra("id", result?.data?.id.toString())
                .putExtra("qrCode", result?.data?.qrCodeSquare)
                .putExtra("smallPostUrl", result?.data?.smallPostUrl)
                .putExtra("isVip", isVip)
        )

        // 累积次数
        // ✅ 2. 获取用户的id和今天弹的次数，存在shareperferance里面
        val userId = ZKSpUtil.getInstance().userBean.id
        val key = "addEjectCount_$userId"
        val oldCount = ZKSpUtil.getInstance().getIntValue(key)
        ZKSpUtil.getInstance().setIntValue(key, oldCount + 1)

        val endOfDayMillis = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        ZKSpUtil.getInstance().setLongValue("lastAddTime_$userId", endOfDayMillis)
    }

    /**
     * A per-instance flag; once it is set, onResume also refreshes review info.
     */
    var hasShowReview = false

    /**
     * The cooldown ends once the current time passes the stored lastUpdateTime; the flag is then
     * cleared and true is returned, as it is when no flag is set.
     */
    fun shouldShowReviewDialog(): Boolean {
        //判断是否在冷却期中,如果在就直接返回
        val todayNeverPop = ZKSpUtil.getInstance().getBooleanValue("today_never_pop")
        if (todayNeverPop) {
            val lastTime = ZKSpUtil.getInstance().getLongValue("lastUpdateTime")
            if (lastTime > System.currentTimeMillis()) {
                return false
            } else {
                //一天后，清理标记，让对话框可以重新弹出
                ZKSpUtil.getInstance().setBooleanValue("today_never_pop", false)
            }
        }
        return true
    }

    /**
     * The positive button fetches the review list, whose observer opens ChoiceActivity, and
     * releases the audio. The negative button only releases the audio, and the third callback
     * replays the clip.
     */
    fun showReviewDialog() {
        ExoPlayerManager.playOnline(this, "tip_review_audio", true)
        CommonVoiceDialog(mActivity,
            CommonUtils.createImageText(
                mActivity, R.drawable.ic_ring, "叮咚~今天的学习魔法已准备就绪!\n快来花15分钟回顾知识小宝藏，让记忆像彩虹一样牢固!"
            ),
            "马上完成",
            "稍后完成",
            false,
            {
                viewModel.getReviewList()
                ExoPlayerManager.releasePlayer()
            },
            {
                ExoPlayerManager.releasePlayer()
            },
            { ExoPlayerManager.playOnline(this, "tip_review_audio", true) },
            true,
            "复习提醒"
        ).show()

        //每隔一天周期进行提醒
        val cal = Calendar.getInstance()
        // The cooldown ends today at 23:59:59. A reminder shown at 09:00 is therefore blocked for
        // the rest of that day and may show again after midnight.
        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)
        cal.set(Calendar.MILLISECOND, 0)
        ZKSpUtil.getInstance().setLongValue("lastUpdateTime", cal.timeInMillis)
        ZKSpUtil.getInstance().setBooleanValue("today_never_pop", true)
    }

    /**
     * 开始更新流程
     */
    private fun startUpdate(updateInfo: UpdateInfo) {
        val builder = DownloadManager.Builder(mActivity)
        builder.apply {
            apkUrl(updateInfo.updateAppUrl)
            // The file name joins the app name, "v" and appVersion, so appVersion 2.1 gives the
            // app name followed by "v2.1.apk".
            apkName(resources.getString(R.string.app_name) + "v" + updateInfo.appVersion + ".apk")
            smallIcon(R.mipmap.icon_app) // 通知与小标题的小图标
            showNewerToast(true) // 当后台检测到新版本时，是否提示 Toast
            apkVersionCode(updateInfo.versionCode)
            apkVersionName(updateInfo.appVersion)
            apkDescription(updateInfo.updateInfo)
            enableLog(true) // 是否开启日志,开发期间建议开启，上线时可去掉
            jumpInstallPage(true) // apk下载到了就关闭弹窗，跳转到安装界面
            dialogButtonTextColor(Color.WHITE) // 设置按钮字体颜色
            showNotification(true) // 是否显示通知
            showBgdToast(true) // 是否提示用户"正在下载中，请稍后，下载成功后将弹出安装界面"
            dialogProgressBarColor(
                ContextCompat.getColor(mActivity, R.color.app_update_progress)
            )

            //是否强制更新
            forcedUpgrade(isForcedUpgrade(updateInfo))
        }
        val manager = builder.build()
        // The result of build() is handled as nullable, so the download starts only when a manager
        // is returned.
        manager?.download()
    }

    /**
     * 强制更新配置
     */
    private fun isForcedUpgrade(updateInfo: UpdateInfo) =
        updateInfo.forceUpdate == 1 || ApkUtil.getVersionCode(mActivity) < updateInfo.minAppVersion

    /**
     * Returns null for null, empty or blank strings and for any parse exception, so callers only
     * check for null; the reified T supplies the class for the Gson call.
     */
    private inline fun <reified T> String?.fromJson(): T? {
        if (this.isNullOrBlank()) return null
        return try {
            ZKGsonUtils.getGsonInstance().fromJson(this, T::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Mutable state kept here outlives any single activity instance and is shared across screens;
     * values persist until reassigned.
     */
    companion object {
        var skipTest = false
        var skipTip = false
        var practiceQuestionCount = 0
        var promptIndex = 0
        var quickTestQuestionCount = 0
        var reviewListIndex = 0
        var reviewTestQuestionCount = 0
        var paramsMap = hashMapOf<String, Any>()
        var answerSituation = ""
        var quickTestAnswerList: MutableList<QuickTestAnswerDetail> = arrayListOf()
        var reviewTestAnswerDetail: MutableList<ReviewTestAnswerDetail> = arrayListOf()
        var testAnswerSituation = ""
        var tipAnswerSituation = ""
        var userAnswer = UserAnswer()
        var reviewListBean = listOf<QuestionDetailBean>()
    }

    /**
     * Refreshing user detail on every resume reruns the popup chain; review info is fetched again
     * here only after the reminder has been shown once.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getDetail()
        if (hasShowReview) viewModel.getReviewInfo()
        Log.d("devtest++", "quickTestProgress: ${ChoiceActivity.quickTestProgress} ")
    }

}
