/*
 * Shows a horizontal row of difficulty levels and, under it, a horizontal row of unit cards for
 * the selected level, with a toggle between all units and review units. initData asks the view
 * model for the level list; its observer picks a level, then requests that level's units and its
 * level-user report, and the other two observers fill the unit adapter and the warning tip. Level
 * taps, toggle buttons, the review dialog and onResume all re-request units for the shared
 * currentLevelId and unitType. A custom indicator view and the unit list scroll each other, and
 * onResume/onPause schedule and cancel a 20-minute eye-rest reminder.
 */
package com.pelralia.home.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NO_ANIMATION
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.http.ZKResponse
import com.pelralia.common.utils.TwentyGlobalTimer
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.gone
import com.pelralia.common.utils.setVisible
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.common.utils.visible
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.AddTutorDialogBean
import com.pelralia.home.bean.LevelBean
import com.pelralia.home.bean.UnitBean
import com.pelralia.home.databinding.ActivityQuestionsListBinding
import com.pelralia.home.ui.dialog.QuestionReviewDialog
import com.pelralia.home.ui.dialog.ReviewTipDialog
import com.pelralia.home.ui.dialog.SingleDialog
import com.pelralia.home.ui.utils.ExoPlayerManager
import com.pelralia.home.ui.utils.isPad
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel
import com.pelralia.home.widget.AnimatedConstraintLayout
import java.util.Calendar

/**
 * The lint check for concatenated setText strings is suppressed class-wide, because the tip, count
 * and unit labels are all built with string templates.
 */
@SuppressLint("SetTextI18n")
class QuestionsListActivity : ZKBaseActivity<ActivityQuestionsListBinding, ZKHomeViewModel>() {

    /**
     * Read from the "isVip" extra in initData with default false; when false, taps on locked
     * levels and on some locked units open the tutor screen, and the value is passed on to that
     * screen.
     */
    private var isVip = false

    /**
     * Both adapters are created in initData and stay null before it, which is why every models
     * assignment goes through a safe call.
     */
    private var levelSetup: BindingAdapter? = null
    private var contentSetup: BindingAdapter? = null
    /**
     * Replaced by each level list result and then given to levelSetup as its models, so levelSet
     * can index it with a holder's layoutPosition and mutate isSelect on the same objects the
     * adapter shows.
     */
    private var levelList: MutableList<LevelBean> = mutableListOf()

    /**
     * Stays 0 until the first non-empty level list arrives; every unit list and level-user request
     * uses it.
     */
    private var currentLevelId = 0

    /**
     * 0 requests all units and 1 requests review units; set by the two toggle buttons and by the
     * review dialog's left button, and isConsolidateUnit only marks cards while it is 0.
     */
    private var unitType = 0

    /**
     * Mirrors isUnfinishedConsolidateUnit == 1 from the latest level-user result; one of the three
     * conditions for showing the review dialog on a card tap.
     */
    private var shouldReviewDialog = false
    /**
     * Set to true while binding when the unit with unitSort 3 is completed, or unlocked with
     * quickTestStatus 1; no shown code sets it back to false, so it holds for the rest of the
     * activity's life.
     */
    private var isUnit3Ok = false
    /**
     * Indexed by unitTypeId - 1, so unitTypeId has to lie in 1..4; unitTypeId 3 picks the third
     * drawable here and the third color in contentColorList.
     */
    private val contentBgList = listOf(
        R.drawable.bg_start_home_content_item1,
        R.drawable.bg_start_home_content_item2,
        R.drawable.bg_start_home_content_item3,
        R.drawable.bg_start_home_content_item4
    )
    /**
     * Shares its index with contentBgList, so each unit type gets a matching background and text
     * color.
     */
    private val contentColorList = listOf(
        R.color.base_color_FFFFA10E,
        R.color.base_color_FF03BCF5,
        R.color.base_color_FF83CF38,
        R.color.base_color_FFFC7701
    )

    /**
     * Cleared only after a non-empty level list is handled; until then onResume skips its refresh,
     * since currentLevelId would still be 0.
     */
    private var isFirst = true

    /** Holds the pending eye-rest reminder, so onPause can drop it. */
    private val handler = Handler(Looper.getMainLooper())

    override fun initContentView(savedInstanceState: Bundle?) = R.layout.activity_questions_list

    override fun initVariableId() = BR.viewModel

    /**
     * Requests the level list first; the result arrives through the observer registered further
     * down, and the safe calls on the adapters handle any order.
     */
    override fun initData() {
        isVip = intent.getBooleanExtra("isVip", false)
        viewModel.getLevelList()

        binding.ivBack.singleClick {
            finish()
        }
        binding.daGang.singleClick {
            startActivity(Intent(this, OutlineActivity::class.java))
        }
        // May start the guide video screen straight away, on top of this one.
        firstOpenGuideVideo()
        setBtnClick()
        setScrollBar()
        // Each level item is bound through levelSet, which also installs its click handler.
        levelSetup = binding.mRvLevel.linear(RecyclerView.HORIZONTAL).setup {
            // 添加模型 → 布局映射
            addType<LevelBean>(R.layout.item_questions_list_level)
            onBind {
                levelSet(this)
            }
        }

        // Each unit card is bound through contentSet, which also installs its click handler and
        // updates isUnit3Ok.
        contentSetup = binding.mRvContent.linear(RecyclerView.HORIZONTAL).setup {
            // 添加模型 → 布局映射
            addType<UnitBean>(R.layout.item_start_questions_list_content)
            onBind {
                contentSet(this)
            }
        }

        // Chooses the selected level in three steps: the id saved by the last level tap, then the
        // user's own level id, then the first item.
        observeState(viewModel.getLevelListData) {
            it.onSuccess {
                // An empty list returns here, so isFirst stays true and no unit or level-user
                // request is made.
                if (it.isEmpty()) {
                    return@onSuccess
                }

                // 从本地获取上次选中的levelId
                val lastSelectedLevelId = ZKSpUtil.getInstance().getIntValue("lastSelectedLevelId")
                
                // 首先尝试根据上次选择的levelId查找
                var selectedIndex = it.indexOfFirst { levelBean -> levelBean.levelId == lastSelectedLevelId }
                
                // 如果没找到，则使用userBean中的levelId
                if (selectedIndex == -1) {
                    // Reached only when the saved id matches no level, for example when nothing
                    // was saved yet.
                    val userLevelId = ZKSpUtil.getInstance().userBean.levelId
                    selectedIndex = it.indexOfFirst { levelBean -> levelBean.levelId == userLevelId }
                }
                
                // 如果还是没找到，默认使用第一个
                if (selectedIndex == -1) {
                    // Example: the saved id 7 and the user level 3 both missing from the list
                    // leave -1 twice, so index 0 is selected.
                    selectedIndex = 0
                }
                
                // 初始化完成后置false标识
                isFirst = false
                
                // The list is assigned before it becomes the adapter models, so levelSet's
                // position lookups see the same objects.
                levelList = it
                levelList[selectedIndex].isSelect = true
                currentLevelId = levelList[selectedIndex].levelId

                // Uses the current unitType, which is 0 unless a toggle button was pressed before
                // this result came in.
                viewModel.getUnitListByLevelId(unitType, currentLevelId)

                viewModel.getLevelUser(currentLevelId)
                levelSetup?.models = levelList
            }
        }

        // Each report updates the warning tip and the review-dialog flag for whichever level was
        // requested last.
        observeState(viewModel.levelUser) {
            it.onSuccess { bean ->
                handleExceptionUi(bean.consolidateException)
                // Follows the latest level's report, so a switch to a level without an unfinished
                // consolidate unit clears it.
                shouldReviewDialog = bean.isUnfinishedConsolidateUnit == 1
            }
        }

        // A new unit list rebinds every card, which also recomputes the states that contentSet
        // derives, including isUnit3Ok.
        observeState(viewModel.getUnitListByLevelIdData) {
            it.onSuccess {
                contentSetup?.models = it
            }
        }
    }

    // -------------------- UI 处理 --------------------

    /**
     * 解析 consolidate_exception，返回提示文案
     * 0 → 不显示
     * 1 → 巩固单元比例过高
     * 2 → 连续多个单元巩固
     * 4 → 同一单元巩固多次
     * 其他组合用 / 分隔
     */
    fun parseExceptionTips(exception: Int): String? {
        // The value is a bit set; 0 means no tip at all.
        if (exception == 0) return null

        val tips = mutableListOf<String>()

        // Each set bit adds one phrase; for example 5 (1 + 4) yields the first and third phrases
        // joined by "/".
        if ((exception and 1) != 0) tips.add("巩固单元比例过高")
        if ((exception and 2) != 0) tips.add("连续多个单元巩固")
        if ((exception and 4) != 0) tips.add("同一单元巩固多次")

        // A value with none of bits 1, 2 or 4 set, such as 8, leaves the list empty and also
        // returns null.
        return if (tips.isNotEmpty()) tips.joinToString("/") else null
    }

    /**
     * 根据 consolidate_exception 更新 UI
     */
    private fun handleExceptionUi(consolidateException: Int) {
        // A null tip hides both the tip icon and its text, so a level without exceptions clears
        // the previous level's warning.
        val tipText = parseExceptionTips(consolidateException)
        if (tipText != null) {
            binding.imageView13.visibility = View.VISIBLE
            binding.toolTip.visibility = View.VISIBLE
            binding.toolTip.text = "小朋友，倒霉狗发现你的$tipText，需要先完成巩固单元的复习，才能继续答题哦！"
        } else {
            binding.imageView13.visibility = View.GONE
            binding.toolTip.visibility = View.GONE
        }
    }


    /**
     * Returns false only while the "never remind today" flag is set and the stored end-of-day time
     * is still in the future. Example: tapping "不再提醒" at 10:00 stores 23:59:59 of that day, so
     * checks until then return false; the first check after it clears the flag and returns true.
     * The flag is cleared as a side effect of the check.
     */
    private fun shouldShowReviewDialog(): Boolean {
        val isTodayNeverPop = ZKSpUtil.getInstance().getBooleanValue("today_never_pop2")
        if (isTodayNeverPop) {
            val lastUpdateTime = ZKSpUtil.getInstance().getLongValue("lastUpdateTime2")
            // 判断当前时间是否小于 23:59:59
            return if (lastUpdateTime > System.currentTimeMillis()) {
                // 当前时间小于 23:59:59，返回 false
                false
            } else {
                // 当前时间大于 23:59:59，重置 today_never_pop2 并返回 true
                ZKSpUtil.getInstance().setBooleanValue("today_never_pop2", false)
                true
            }
        }
        return true
    }

    /**
     * Plays a voice prompt and offers two choices: the left button switches the list to review
     * units, and the right one silences the dialog until the end of the day. Both buttons release
     * the player started here.
     */
    private fun showReviewDialog() {
        ExoPlayerManager.playOnline(this, "tip_review_unit", true)
        val dialog = QuestionReviewDialog(
            mContext = this,
            content = "小朋友，小朋友，倒霉狗发现你还有巩固单元没有完成，需要先完成巩固单元的复习，才能继续解锁新题目哦~",
            leftText = "马上完成",
            rightText = "不再提醒",
            leftClick = {
                unitType = 1
                updateToggleUI(false)
                viewModel.getUnitListByLevelId(unitType, currentLevelId)
                ExoPlayerManager.releasePlayer()
            },
            rightClick = {
                ExoPlayerManager.releasePlayer()
                // 获取当前日期的23:59:59
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY, 23)
                calendar.set(Calendar.MINUTE, 59)
                calendar.set(Calendar.SECOND, 59)
                calendar.set(Calendar.MILLISECOND, 0)
                val lastUpdateTime = calendar.timeInMillis
                ZKSpUtil.getInstance().setLongValue("lastUpdateTime2", lastUpdateTime)
                ZKSpUtil.getInstance().setBooleanValue("today_never_pop2", true)
            }
        )
        dialog.show()
    }

    /**
     * Both toggle buttons keep the selected level and only change unitType before re-requesting
     * the unit list.
     */
    private fun setBtnClick() {

        binding.btnAll.setOnClickListener {
            unitType = 0
            updateToggleUI(true)
            viewModel.getUnitListByLevelId(unitType, currentLevelId)
        }

        binding.btnReview.setOnClickListener {
            unitType = 1
            updateToggleUI(false)
            viewModel.getUnitListByLevelId(unitType, currentLevelId)
        }

        // The icon is only visible while a warning tip is shown, see handleExceptionUi.
        binding.imageView13.singleClick {
            ReviewTipDialog(this).show()
        }
    }
    /**
     * Gives the chosen side white text on a selected background and the other side gray text on an
     * unselected one.
     */
    private fun updateToggleUI(isAll: Boolean) {
        if (isAll) {
            binding.btnAll.setTextColor(Color.WHITE)
            binding.btnAll.setBackgroundResource(R.drawable.bg_toggle_left_selected)

            binding.btnReview.setTextColor(Color.GRAY)
            binding.btnReview.setBackgroundResource(R.drawable.bg_toggle_right_unselected)
        } else {
            binding.btnReview.setTextColor(Color.WHITE)
            binding.btnReview.setBackgroundResource(R.drawable.bg_toggle_right_selected)

            binding.btnAll.setTextColor(Color.GRAY)
            binding.btnAll.setBackgroundResource(R.drawable.bg_toggle_left_unselected)
        }
    }



    /**
     * The flag is written before the activity is started, so a crash or back press during the
     * video does not bring the guide back.
     */
    private fun firstOpenGuideVideo() {
        // The stored flag means "already shown"; it is set before launch, so the guide opens once
        // per install.
        val guideShown = ZKSpUtil.getInstance().getBooleanValue("first_open_guide_video")
        if (!guideShown) {
            ZKSpUtil.getInstance().setBooleanValue("first_open_guide_video", true)
            startActivity(
                Intent(mActivity, GuideVideoPlayerActivity::class.java)
                    .putExtra("type", 2)
            )
        }
    }

    /**
     * 难度列表绑定处理
     */
    @SuppressLint("NotifyDataSetChanged", "UseCompatLoadingForDrawables")
    private fun levelSet(holder: BindingAdapter.BindingViewHolder) {
        // Draws a level chip from its isSelect and isUnlock fields and handles taps on it.
        val model = holder.getModel<LevelBean>()

        val tvName: TextView = holder.findView(R.id.tvLevelName)
        val flLevelUnlockMask: FrameLayout = holder.findView(R.id.flLevelUnlockMask)

        tvName.text = model.levelName

        if (!model.isSelect) {
            tvName.setBackgroundResource(R.drawable.shape_start_home_level_bg_click)
            tvName.setTextColor(ContextCompat.getColor(mActivity, R.color.base_color_FF9F6812))
        } else {
            tvName.setBackgroundResource(R.drawable.shape_start_home_level_bg)
            tvName.setTextColor(ContextCompat.getColor(mActivity, R.color.base_color_FFFF9C00))
        }

        // Any isUnlock other than 1 counts as locked and shows the mask.
        flLevelUnlockMask.setVisible(model.isUnlock != 1)

        tvName.setOnClickListener {
            // A tap on a locked level never changes the selection; non-VIP users get the tutor
            // screen on success or a network-error toast on failure, and VIP users get nothing.
            if (model.isUnlock != 1) {
                if (!isVip) {
                    viewModel.getServiceTeacher({
                        showAddTutorDialog(it)
                    }, {
                        "网络错误".toast()
                    })
                }
                return@setOnClickListener
            }
            // Clears every flag before setting the tapped one, and the full refresh redraws the
            // previously selected chip as well.
            levelList.forEach {
                it.isSelect = false
            }

            model.isSelect = true
            levelSetup?.notifyDataSetChanged()

            // Valid because levelList is the adapter's model list, so the layout position and the
            // model refer to the same level.
            currentLevelId = levelList[holder.layoutPosition].levelId

            // Saved so that the next level list result restores this level first.
            ZKSpUtil.getInstance().setIntValue("lastSelectedLevelId", currentLevelId)

            viewModel.getUnitListByLevelId(unitType, currentLevelId)
            viewModel.getLevelUser(currentLevelId)
        }
    }

    /**
     * 关卡列表绑定处理
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun contentSet(holder: BindingAdapter.BindingViewHolder) {

        // Binds one unit card: colors by unit type, title layout, counters, lock state and the tap
        // behavior.
        val model = holder.getModel<UnitBean>()

        val clItem: AnimatedConstraintLayout = holder.findView(R.id.clItem)

        val tvState: TextView = holder.findView(R.id.tvState)
        val tvTitle: TextView = holder.findView(R.id.tvTitle)
        val tvContent: TextView = holder.findView(R.id.tvContent)
        val tvConciseFinishNum: TextView = holder.findView(R.id.tvConciseFinishNum)
        val tvConciseTotal: TextView = holder.findView(R.id.tvConciseTotal)
        val tvConcisePracticeNum: TextView = holder.findView(R.id.tvConcisePracticeNum)
        val tvPracticeTotal: TextView = holder.findView(R.id.tvPracticeTotal)

        val llLockMask: LinearLayout = holder.findView(R.id.llLockMask)
        val tvMaskTitle: TextView = holder.findView(R.id.tvMaskTitle)
        val ivExpect: ImageView = holder.findView(R.id.ivExpect)
        val tvUnitText: TextView = holder.findView(R.id.tvUnitText)

        // Zero-based index into contentBgList and contentColorList.
        val tag = model.unitTypeId - 1

        clItem.setBackgroundResource(contentBgList[tag])
        tvState.setTextColor(getColor(contentColorList[tag]))
        tvConciseFinishNum.setTextColor(getColor(contentColorList[tag]))
        tvConcisePracticeNum.setTextColor(getColor(contentColorList[tag]))
        // On a pad the full name is shown at 24dp; otherwise the name is cut into 5-character
        // lines, so a 7-character name becomes two lines of 5 and 2 at 12dp, while names of 5
        // characters or fewer stay on one line at 16dp.
        val title = if (isPad()) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
            model.unitName
        } else {
            val parts = model.unitName.chunked(5)
            val newUnitName = parts.joinToString("\n")
            tvTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                if (model.unitName.length <= 5) 16f else 12f
            )
            newUnitName
        }
        tvTitle.text = title

        // The lock mask shows the same title, so locked cards still show the unit name.
        tvMaskTitle.text = title

        tvContent.text = model.unitTypeName
        tvConciseTotal.text = "/${model.selectedQuestionTotal}"
        tvConciseFinishNum.text = "${model.selectedCompleteNum}"
        tvPracticeTotal.text = "/${model.practiceQuestionTotal}"
        tvConcisePracticeNum.text = "${model.practicedCompleteNum}"
        // Cards whose consolidateUnitId is non-zero get the "（待巩固）" suffix after the unit number.
        tvUnitText.text = "单元${model.unitSort}" + (if (model.consolidateUnitId != 0) "（待巩固）" else "")

        // Cards are reused across bindings, so any running scale animation is stopped first; only
        // an unlocked consolidate unit starts it again below.
        clItem.stopScaleAnimation()

        clItem.singleClick {
            // 处理未解锁单元的点击事件
            if (!isVip && model.isUnlock == - 1 && model.unitSort >= 4 && isUnit3Ok) {
                viewModel.getServiceTeacher({
                    // A response without data only shows a toast.
                    if (it.data != null) {
                        showAddTutorDialog(it)
                    } else {
                        "消息为空".toast()
                    }
                }, {
                    "网络错误".toast()
                })
                return@singleClick
            }
            when (model.isUnlock) {
                -1 -> {
                    // The voice prompt is released by the confirm button and replayed by the horn
                    // button.
                    ExoPlayerManager.playOnline(this, "unit_card", true)
                    val dialog = SingleDialog(
                        mActivity, "该单元还未解锁，完成上一个\n单元精讲题可解锁该单元。",
                        false,
                        sureClick = {
                            ExoPlayerManager.releasePlayer()
                        },
                        hornClick = {
                            ExoPlayerManager.playOnline(this, "unit_card", true)
                        }
                    )
                    dialog.show()
                }
                -2 -> {
                    "该单元还未上传".toast()
                }
                else -> {
                    // Covers every state except -1 and -2. The review dialog appears only when
                    // today's suppression has expired, the level report has an unfinished
                    // consolidate unit, and the unit is not state 1, so an unlocked unit always
                    // opens directly.
                    if (shouldShowReviewDialog() && shouldReviewDialog && model.isUnlock != 1) {
                        showReviewDialog()
                    } else {
                        // Opens the unit with both its own id and its consolidate id.
                        startActivity(
                            Intent(mActivity, UnitActivity::class.java)
                                .putExtra("consolidateUnitId", model.consolidateUnitId)
                                .putExtra("unitId", model.unitId)
                        )
                    }
                }
            }
        }

        // The mask and state text follow isUnlock; any value other than -2, -1, 1 or 2 changes
        // neither of them.
        when (model.isUnlock) {
            // 未上传
            -2 -> {
                llLockMask.visible()
                ivExpect.setImageResource(R.drawable.icon_quest_expect)
                tvState.text = "未上传"
            }
            // 未解锁
            -1 -> {
                llLockMask.visible()
                ivExpect.setImageResource(R.drawable.icon_start_home_item_lock)
                tvState.text = "未解锁"
            }

            // 已解锁
            1 -> {
                llLockMask.gone()
                // Only in all-units mode does a card with a consolidate id count as pending review
                // and pulse.
                val stateText: String = if (isConsolidateUnit(model)) {
                    clItem.startScaleAnimation()
                    "待巩固"
                } else {
                    when (model.quickTestStatus) {
                        1 -> {
                            "速测通过"
                        }

                        0 -> {
                            "速测未通过"
                        }

                        else -> {
                            // 进行中
                            "进行中"
                        }
                    }
                }
                // An unlocked unit 3 counts as passed only when its quick test passed.
                if (model.unitSort == 3){
                    if (model.quickTestStatus==1){
                        isUnit3Ok=true
                    }
                }
                tvState.text = stateText
            }

            // Completed units hide the mask; a completed unit 3 also sets isUnit3Ok.
            2 -> {
                if (model.unitSort == 3) {
                    isUnit3Ok = true
                }
                    llLockMask.gone()
                    tvState.text = "已完成"
            }
        }
    }

    private fun isConsolidateUnit(model: UnitBean): Boolean {
        return model.consolidateUnitId != 0 && unitType == 0
    }

    /**
     * Couples the indicator view and the unit list both ways: scrolling the list moves the
     * indicator, and dragging the indicator scrolls the list.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setScrollBar() {
        // 设置RecyclerView的滚动监听器
        binding.mRvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Maps the scroll offset onto the indicator's free track. Example: range 2000, list
            // width 1000, indicator width 100 and offset 500 give 500 / 1000 * 900 = 450.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // 获取水平滚动的总距离
                val scrollX = recyclerView.computeHorizontalScrollOffset()
                // 获取RecyclerView的可滚动范围
                val contentWidth = recyclerView.computeHorizontalScrollRange()
                val recyclerViewWidth = recyclerView.width
                val scrollViewWidth = binding.viewScroll.width

                // 计算指示器的新位置
                val scrollableRange = contentWidth - recyclerViewWidth
                // When the content fits in the list there is nothing to scroll, so the indicator
                // stays at the start.
                val indicatorPositionX = if (scrollableRange > 0) {
                    (scrollX.toDouble() / scrollableRange * (recyclerViewWidth - scrollViewWidth)).toInt()
                } else {
                    0
                }
                binding.viewScroll.x = indicatorPositionX.toFloat()
            }
        })

        // 设置viewScroll的触摸监听器
        binding.viewScroll.setOnTouchListener(object : View.OnTouchListener {
            // Widths are taken on ACTION_DOWN and reused for the whole drag.
            private var lastX = 0f
            private var contentWidth = 0
            private var recyclerViewWidth = 0

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = event.rawX
                        contentWidth = binding.mRvContent.computeHorizontalScrollRange()
                        recyclerViewWidth = binding.mRvContent.width
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = event.rawX - lastX
                        lastX = event.rawX

                        // 计算水平移动后的新位置
                        val newX = binding.viewScroll.x + dx
                        // The indicator can travel from 0 to the list width minus its own width.
                        val maxX = (recyclerViewWidth - binding.viewScroll.width).toFloat()
                        val clampedX = newX.coerceAtMost(maxX).coerceAtLeast(0f)
                        binding.viewScroll.x = clampedX

                        // 计算滚动位置
                        val scrollOffset = (clampedX / maxX * (contentWidth - recyclerViewWidth)).toInt()
                        // Scrolls by the difference from the current offset; the scroll listener
                        // then places the indicator again from the new offset.
                        binding.mRvContent.scrollBy(scrollOffset - binding.mRvContent.computeHorizontalScrollOffset(), 0)
                    }
                }
                // Every touch on the indicator is consumed, so the drag is handled here alone.
                return true
            }
        })
    }

    /**
     * Refreshes the units and level report on each return, for example after finishing a unit, but
     * only once the first level list has set currentLevelId.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirst) {
            viewModel.getUnitListByLevelId(unitType,currentLevelId)
            viewModel.getLevelUser(currentLevelId)
        }
        // The reminder waits 1 second after resume and is cancelled in onPause if the screen is
        // left sooner.
        if (TwentyGlobalTimer.isTwentyMinutes()) {
            // The timer is reset only when the delayed block runs; leaving within the 1 second
            // drops the block in onPause, so the prompt comes on the next resume instead.
            handler.postDelayed({
                ExoPlayerManager.playOnline(this@QuestionsListActivity, "twenty_minute_play", true)
                val dialog = SingleDialog(
                    mActivity,
                    "小朋友，你已经学习了20分钟啦，快让眼睛休息一会儿吧！ ",
                    false,
                    sureClick = {

                    },
                    hornClick = {
                        ExoPlayerManager.playOnline(
                            this@QuestionsListActivity,
                            "twenty_minute_play",
                            true
                        )
                    }
                )
                dialog.show()

                // Resetting only after the dialog is shown keeps the reminder due until the user
                // has actually seen it.
                TwentyGlobalTimer.resetTimer()

            }, 1000)
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops the pending reminder block, which is the only thing this handler posts.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Opens the tutor screen without a transition animation, forwarding the response's id, square
     * QR code, poster URL and the VIP flag.
     */
    fun showAddTutorDialog(result: ZKResponse<AddTutorDialogBean>?) {

        startActivity(
            Intent(
                mActivity,
                DialogAddTutorActivity::class.java
            ).addFlags(FLAG_ACTIVITY_NO_ANIMATION)
                .putExtra(
                    "id",
                    result?.data?.id.toString()
                )
                .putExtra(
                    "qrCode",
                    result?.data?.qrCodeSquare
                )
                .putExtra(
                    "smallPostUrl",
                    result?.data?.smallPostUrl
                ).putExtra("isVip", isVip)
        )
    }
}
