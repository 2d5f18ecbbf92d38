/*
 * Shows one question page inside the host activity's ViewPager2: either an image-option choice
 * question (single or multi-select) or a fill-in question typed through the in-page
 * MathKeyboardView. initData reads the Bundle, labels and shuffles the options and flags correct
 * ones, then initListener and initView wire the buttons and the list. Each option's answerType
 * drives its look: 0 untouched, 1 selected or filled, 2 right, 3 wrong, 4 correct but not picked,
 * 5 no correct pick. Commit grades the options, ivComplete records the result through saveAnswers
 * and then setJump picks the next page, dialog, activity or report. Test, practice, quick-test and
 * review modes share counters and answer buffers held in the ChoiceActivity, HomeActivity and
 * UnitActivity companions, so the order of increments, appends and resets matters.
 */
package com.pelralia.home.ui.fragment

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.pelralia.common.base.fragment.ZKBaseFragment
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.dp
import com.pelralia.common.utils.gone
import com.pelralia.common.utils.invisible
import com.pelralia.common.utils.pxToDp
import com.pelralia.common.utils.setVisible
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.common.utils.visible
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.QuestionDetailBean.Question
import com.pelralia.home.bean.QuickTestAnswerDetail
import com.pelralia.home.bean.ReviewTestAnswerDetail
import com.pelralia.home.bean.UserAnswer
import com.pelralia.home.databinding.FragmentChoiceBinding
import com.pelralia.home.databinding.ItemInputChoiceBinding
import com.pelralia.home.ui.activity.ChoiceActivity
import com.pelralia.home.ui.activity.HomeActivity
import com.pelralia.home.ui.activity.ImageFullActivity
import com.pelralia.home.ui.activity.UnitActivity
import com.pelralia.home.ui.activity.UnitQuickTestFinishActivity
import com.pelralia.home.ui.activity.VideoPlayerActivity
import com.pelralia.home.ui.dialog.CommonVoiceDialog
import com.pelralia.home.ui.dialog.SingleDialog
import com.pelralia.home.ui.dialog.TestQuestionsDialog
import com.pelralia.home.ui.utils.CommonUtils
import com.pelralia.home.ui.utils.CoroutineGlobalTimer
import com.pelralia.home.ui.utils.ExoPlayerManager
import com.pelralia.home.ui.utils.QuestionUtils
import com.pelralia.home.ui.utils.setFocusChangeListener
import com.pelralia.home.ui.utils.isPad
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel
import com.pelralia.home.widget.MathKeyboardView
import com.pelralia.home.widget.autofitedit.AutoFitEditText

import kotlin.jvm.internal.Ref
import kotlin.math.min

/**
 * One page per question; the arguments it needs are packed by newInstance in the companion, and
 * most navigation state is read from and written to the static fields of the host and unit
 * activities rather than kept here.
 */
class ChoiceFragment : ZKBaseFragment<FragmentChoiceBinding, ZKHomeViewModel>() {
    private var isTest = false
    private var isReview = false
    private var isFromWrongList = false
    var isQuickTest = false
    /**
     * Number of prompt videos for this question; playVideoPage passes 1000 once
     * HomeActivity.promptIndex goes past it.
     */
    private var promptNum: Int = 0
    /**
     * True when selectType is 1; a choice question is single-select otherwise, and selectType 2
     * marks a fill-in question instead.
     */
    private var isMultiSelect = false
    private var isPractice: Boolean = false
    /**
     * A value of 2 makes setJump open the video page directly after the last page instead of
     * offering the test dialog.
     */
    private var currentProcess = 0
    var questionId = 0
    private var questionBean: Question? = null
    /**
     * For choice questions this is the shuffled option list; for fill-in questions setInputType
     * replaces it with one blank slot per gap. The adapter's models and every grading step use
     * this same list, so its order matches list positions.
     */
    var answerList: List<Question.Answer>? = null

    /**
     * Adapter built by initView or setInputType; its notify calls redraw the options after
     * answerType changes.
     */
    var setup: BindingAdapter? = null
    /**
     * Accumulates "0," or "-1," per gap when a fill-in answer is committed, e.g. "0,-1," for two
     * gaps with the second wrong; createQuestionAnswer drops the trailing comma.
     */
    private var inputAnswer = ""
    private var inputAnswerAllSuccess = false                        //是否填写后提交为全部正确

    /**
     * True while the math keyboard is open; observed in onCreateObserver to lock the page buttons.
     */
    private val _isKeyboardPopsUp = MutableLiveData(false)
    /**
     * A null LiveData value counts as closed.
     */
    private fun isKeyboardPopsUp(): Boolean = _isKeyboardPopsUp.value ?: false

    private fun setKeyboardPopsUp(value: Boolean) {
        _isKeyboardPopsUp.value = value
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_choice
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onCreateObserver() {
        super.onCreateObserver()
        // While the keyboard is up the skip, back, complete, commit and picture buttons stop
        // taking taps, and they are re-enabled when onClosed sets the value back to false.
        _isKeyboardPopsUp.observe(this) { value ->
            binding.ivNo.isEnabled = !value
            binding.ivBack.isEnabled = !value
            binding.ivComplete.isEnabled = !value
            binding.ivCommit.isEnabled = !value
            binding.ivCover.isEnabled = !value
        }
    }

    override fun initData() {
        // If the argument is missing or is not a Question, initData returns here, so no options,
        // listeners or layout are set up for the page.
        questionBean = arguments?.getSerializable(PARAM) as? Question ?: return
        promptNum = arguments?.getInt(PROMPT_NUM) ?: 0
        questionId = arguments?.getInt(QUESTION_ID) ?: 0

        // Each flag defaults to false and each number to 0 when the argument was not supplied.
        currentProcess = arguments?.getInt(CURRENT_PROCESS, 0) ?: 0
        isTest = arguments?.getBoolean(IS_TEST) ?: false
        isPractice = arguments?.getBoolean(IS_PRACTICE) ?: false
        isReview = arguments?.getBoolean(IS_REVIEW) ?: false
        isFromWrongList = arguments?.getBoolean(IS_FROM_WRONG_LIST) ?: false
        isQuickTest = arguments?.getBoolean(IS_QUICK_TEST) ?: false
        isMultiSelect = questionBean!!.selectType == 1             //selectType 1代表多选

        // Labels are assigned in server order before shuffling, so every option keeps its label
        // from QuestionUtils.questionNumberList; an index past the end of that list gets an empty
        // label, e.g. a fifth option with a four-entry list.
        questionBean!!.answerList?.forEachIndexed { index, it ->
            it.number = if (index <= QuestionUtils.questionNumberList.size - 1) {
                QuestionUtils.questionNumberList[index]
            } else {
                ""
            }
        }
        // shuffled returns a new list holding the same Answer objects, so the isCorrect flags set
        // below land on the objects the adapter shows.
        answerList = questionBean!!.answerList?.shuffled()
        binding.tvTitle.text = arguments?.getString(CHOICE_TITLE)          //绑定布局的标题内容
        inputAnswer = ""
        // An option is correct when its answer text equals any entry of correctAnswerList; with no
        // such list no option is flagged.
        answerList?.forEach { answer ->
            questionBean!!.correctAnswerList?.forEach { correctAnswer ->
                if (answer.answer == correctAnswer) answer.isCorrect = true
            }
        }

        initListener(questionBean)
        initView(questionBean)
        // When the view model's reviewReport state reports success, the host activity is closed.
        observeState(viewModel.reviewReport) {
            onSuccess {
                mActivity.finish()
            }
        }
    }

    private fun initView(questionBean: Question?) {
        binding.apply {
            // Only one branch applies; tests and plain question pages keep the progress bar
            // visible.
            when {
                isPractice -> answerProgressView.invisible()
                isQuickTest && !isReview -> {
                    answerProgressView.invisible()
                    tvNumber.visible()
                }

                isReview -> {
                    answerProgressView.invisible()         //不显示区域但是占位置
                    tvReviewNum.visible()
                }
            }
            // Progress is set even when the bar is hidden, so the bar is ready if another branch
            // shows it.
            binding.answerProgressView.setCurrentProgress(currentProcess)
            tvQuestionType.text = when {
                isInputType() -> "*填空题"
                isMultiSelect -> "*多选题"
                else -> "*单选题"
            }

            // The question itself is an image URL; on a pad it loads unrounded, on a phone with
            // 12dp rounded corners.
            if (isPad()) {
                Coil.imageLoader(ivCover.context).enqueue(
                    ImageRequest.Builder(ivCover.context)
                        .data(questionBean?.question)
                        .target(ivCover)
                        .build()
                )
            } else {
                Coil.imageLoader(ivCover.context).enqueue(
                    ImageRequest.Builder(ivCover.context)
                        .transformations(RoundedCornersTransformation(12.dp.toFloat()))
                        .data(questionBean?.question)
                        .target(ivCover)
                        .build()
                )
            }
            ivCover.singleClick {
                // The full-screen viewer gets both the question audio and the question image.
                startActivity(
                    Intent(mActivity, ImageFullActivity::class.java)
                        .putExtra("playUrl", questionBean?.questionAudio)
                        .putExtra("imgUrl", questionBean?.question)
                )
            }

            // Checked after the when above, so a page opened from the wrong list removes the bar
            // and its space entirely even in review mode.
            if (isFromWrongList) {
                answerProgressView.gone()
            }
            // This layout manager is used for choice questions; setInputType installs its own grid
            // once the list has been measured.
            if (isPad()) {        //平板横向
                mRv.linear(RecyclerView.HORIZONTAL)
            } else {              //手机宫格显示
                mRv.grid(2)
            }
            if (isInputType()) {                        //是否为填空题
                setInputType(this@apply)
            } else {
                // Choice questions bind each Answer to item_choice, and setQuestionAdapter sets
                // its look from answerType on every bind.
                setup = mRv.setup {
                    addType<Question.Answer>(R.layout.item_choice)
                    onBind {
                        setQuestionAdapter(this)
                    }
                }
                setup?.models = answerList
            }
        }
    }

    /**
     * Builds the fill-in list: one empty slot per entry of the first answer alternative, styles
     * the page for input, sizes the list and wires the keyboard's open and close hooks.
     */
    private fun setInputType(choiceBinding: FragmentChoiceBinding) {
        val inputAnswerList = mutableListOf<Question.Answer>()
        // gapAnswerList can hold several accepted alternatives; only the first one sets the number
        // of slots, e.g. an alternative of three strings gives three slots labelled from
        // questionNumberList.
        questionBean?.gapAnswerList?.get(0)?.forEachIndexed { index, _ ->
            val number = if (index <= QuestionUtils.questionNumberList.size - 1) {
                QuestionUtils.questionNumberList[index]
            } else {
                ""
            }
            inputAnswerList.add(Question.Answer("", "", number, 0, 0, 0))
        }
        // answerList now points at the blank slots, so grading and saving work on what the user
        // types rather than on the server options.
        answerList = inputAnswerList
        choiceBinding.clContent.setBackgroundResource(R.drawable.bg_record_input_type)
        choiceBinding.ivCommit.setImageResource(R.drawable.icon_select_commit_grey)
        choiceBinding.clInputTip.visible()
        if (isPad()) {
            // On a pad the list takes a quarter of the window height minus 24dp, e.g. 1600px tall
            // gives 400px less 24dp.
            val height = mActivity.window.decorView.height
            choiceBinding.mRv.layoutParams.height = (height * 0.25f - 24.dp).toInt()
        }
        // Posted so mRv has been measured and its height can be split into item rows.
        choiceBinding.mRv.post {
            var itemHeight = 0
            val mRv = choiceBinding.mRv.apply {
                if (isPad()) {
                    grid(5)
                    // Pad: five columns and two rows, each row the list height less the 18dp gap
                    // halved, capped at 46dp.
                    itemHeight = min((choiceBinding.mRv.height - 18.dp) / 2, 46.dp)
                    dividerSpace(18.dp)
                    dividerSpace(20.dp, DividerOrientation.VERTICAL)
                } else {
                    // Phone: five rows in the list height less 48dp of spacing, e.g. 600px with
                    // 48dp at density 2 (96px) gives 100px per row.
                    itemHeight = (choiceBinding.mRv.height - 48.dp) / 5
                    choiceBinding.mRv.setPadding(1.dp, 0, 5.dp, 0)
                    dividerSpace(12.dp)
                    dividerSpace(4.dp, DividerOrientation.VERTICAL)
                }
            }
            setup = mRv.setup {
                addType<Question.Answer>(R.layout.item_input_choice)
                onBind {
                    // The callback lets handleEnterKey redraw just the committed row; a null
                    // position is ignored.
                    setInputQuestionAdapter(this, itemHeight, modelPosition) { position ->
                        position?.let { notifyItemChanged(it) }
                    }
                }
            }
            setup?.models = inputAnswerList
        }
        // On a pad, closing the keyboard restores the quarter-height list and pins it back to the
        // parent's bottom.
        binding.mathKeyboardView.onClosed = {
            setKeyboardPopsUp(false)
            if (isPad()) {
                val height = mActivity.window.decorView.height
                choiceBinding.mRv.layoutParams.height = (height * 0.25f - 24.dp).toInt()
                val params = binding.mRv.layoutParams as ConstraintLayout.LayoutParams
                // UNSET clears the bottomToTop constraint, and PARENT_ID pins the list back to the
                // parent's bottom once the keyboard has gone.
                params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                binding.mRv.layoutParams = params
            }
        }
        // On a pad, opening the keyboard lets the list wrap its content and anchors its bottom
        // above the keyboard view so the slots stay visible.
        binding.mathKeyboardView.onOpened = {
            setKeyboardPopsUp(true)
            if (isPad()) {
                choiceBinding.mRv.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val params = binding.mRv.layoutParams as ConstraintLayout.LayoutParams
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                params.bottomToTop = R.id.mathKeyboardView
                binding.mRv.layoutParams = params
            }
        }
    }

    private fun initListener(questionBean: Question?) {
        // The pager is looked up in the host activity; setJump moves it to the next page or reads
        // its page count.
        val pager: ViewPager2? = activity?.findViewById(R.id.viewPager)
        binding.apply {
            //拦截事件不往下发
            viewBlock.setOnClickListener {
            }
            ivBack.singleClick {
                CommonUtils.showBackDialog(mActivity)
            }
            ivCommit.singleClick {
                // Commit needs at least one option in state 1: a tapped choice, or a gap confirmed
                // through handleEnterKey.
                if (answerList?.none { it.answerType == 1 } == true) {
                    toast("请选择答案")
                    return@singleClick
                }
                commitHide(this@apply)
                // Taken before the loop below rewrites answerType, because the new states depend
                // on the selection as it was.
                val hasCorrectAnswer =
                    answerList?.any { it.answerType == 1 && it.isCorrect } == true
                if (!isInputType()) {
                    answerList?.forEach {
                        // Example: A correct and selected becomes 2, B selected but wrong becomes
                        // 3, C correct and unselected becomes 4. If no correct option was picked,
                        // every unselected wrong option becomes 5; otherwise it returns to 0.
                        it.answerType = when {
                            //如果是正确答案而且勾选了
                            it.answerType == 1 && it.isCorrect -> 2
                            //勾选的不是正确答案
                            it.answerType == 1 -> 3
                            //无选中且为正确答案
                            it.isCorrect -> 4
                            //没有勾选到正确答案
                            !hasCorrectAnswer -> 5
                            else -> 0
                        }
                    }
                } else if (inputAnswerIsCorrect()) {
                    // Every gap matched one accepted alternative, so all slots are right and each
                    // adds "0," to inputAnswer.
                    answerList?.forEach {
                        it.answerType = 2
                        inputAnswer += "0,"
                        inputAnswerAllSuccess = true
                    }
                } else {
                    //逐个比对填空答案，对的标记为2，错的标记为3
                    val inputAnswerList = questionBean?.gapAnswerList?.get(0)          //获取填空题正确答案列表
                    // Missing data or a count mismatch stops grading, though commitHide above has
                    // already swapped the buttons.
                    if (answerList == null || inputAnswerList == null) {
                        toast("服务器数据缺失")
                        return@singleClick    //填空题答案为空
                    }
                    if (answerList!!.size != inputAnswerList.size) {
                        toast("服务器数据不对称")
                        return@singleClick      //填空题答案列表和填空的list长度不一致
                    }
                    repeat(inputAnswerList.size) { index ->
                        if (answerList!![index].serverAnswer != inputAnswerList[index]) {
                            answerList!![index].answerType = 3
                            inputAnswer += "-1,"                      //答案错就传递-1
                        } else {
                            answerList!![index].answerType = 2
                            inputAnswer += "0,"
                        }
                    }
                }
                //非快速测验或复习测验时播放答题音效
                if (!isQuickTest || (isReview && isQuickTest)) {
                    // After the right or wrong sound finishes, ivComplete is clicked, so outside
                    // plain quick tests the page moves on only once the feedback sound has played.
                    if (answerIsCorrect()) {
                        ExoPlayerManager.playOnline(
                            mActivity, "select_correct", true
                        ) {
                            binding.ivComplete.performClick()          //音效播放完后点击完成
                        }
                    } else {
                        ExoPlayerManager.playOnline(
                            mActivity, "select_incorrect", true
                        ) {
                            binding.ivComplete.performClick()         //音效播放完后点击完成
                        }
                    }
                }
                // Review quick tests and normal pages redraw to show the right and wrong marks; a
                // plain quick test skips feedback and completes at once.
                if (isReview && isQuickTest) {          //是复习测验时
                    setup?.notifyDataSetChanged()       //刷新布局显示对错
                } else if (isQuickTest) {                //进行快速测验
                    ivComplete.performClick()
                } else {                               //不是快速测验的话，刷新布局依旧是看见对错UI
                    setup?.notifyDataSetChanged()
                }
            }

            ivNo.singleClick {
                // Skip asks for confirmation over a spoken prompt; the first callback confirms,
                // and the last one replays the same prompt.
                ExoPlayerManager.playOnline(
                    mActivity, "skip_tip", true
                )
                CommonVoiceDialog(mActivity,
                    "确定要跳过这道题目？ ",
                    "确定",
                    "再想想",
                    false,
                    {
                        // Confirming a skip stops the prompt, locks the options the way commitHide
                        // does, and reveals every correct option as state 4 after clearing any
                        // state 5 marks.
                        ExoPlayerManager.releasePlayer()
                        ivNo.invisible()
                        viewBlock.visible()
                        ivComplete.visible()
                        ivCommit.gone()
                        answerList?.forEach {
                            if (it.answerType == 5) {
                                it.answerType = 0
                            }
                        }
                        answerList?.forEachIndexed { index, answer ->
                            if (answer.isCorrect) {
                                answerList?.get(index)?.answerType = 4
                            }
                        }
                        // In a quick test a fill-in or single-select skip completes by itself
                        // after 800ms; a multi-select skip only redraws and waits for ivComplete.
                        if (isQuickTest) {
                            if (isInputType() || !isMultiSelect) {         //填空题跳过或者非多选题的跳过
                                setup?.notifyDataSetChanged()
                                ivComplete.postDelayed({
                                    ivComplete.performClick()
                                }, 800)
                            } else {
                                setup?.notifyDataSetChanged()
                            }
                        } else {
                            setup?.notifyDataSetChanged()
                        }
                    },
                    {
                    },
                    {
                        ExoPlayerManager.playOnline(
                            mActivity, "skip_tip", true
                        )
                    })
                    .show()
            }
            ivComplete.singleClick {
                // Counted before saving so setJump can compare the number of correct pages with
                // the page count on the last page.
                val isCorrect: Boolean = answerIsCorrect()
                if (isCorrect) ChoiceActivity.currentCorrectNumber++
                saveAnswers(isCorrect)
                setJump(pager!!, isCorrect)
            }
            ivQuestionAudio.singleClick {
                // Plays the question's own audio URL.
                ExoPlayerManager.playOnline(
                    mActivity, questionBean?.questionAudio
                )
            }
        }
    }

    /**
     * Swaps commit for complete, hides skip and shows the blocking overlay; the skip dialog
     * applies the same four steps itself.
     */
    fun commitHide(binding: FragmentChoiceBinding) {
        binding.ivNo.invisible()
        binding.viewBlock.visible()
        binding.ivComplete.visible()
        binding.ivCommit.gone()
    }

    //填空题条目绑定
    fun setInputQuestionAdapter(
        holder: BindingViewHolder,
        itemHeight: Int,
        position: Int?,
        notifyItemChanged: (Int?) -> Unit
    ) {
        // Binds one gap in order: text sizes, current text and result badge, plain or fraction
        // mode, then focus and keyboard wiring.
        val binding = holder.getBinding<ItemInputChoiceBinding>()
        val answer = holder.getModel<Question.Answer>()
        setupInputUI(binding, itemHeight)
        setupInputItemInitialState(binding, answer)
        configureInputMode(binding, answer)
        setupInputInteractions(binding, answer, position, notifyItemChanged)
        // Long press and the text selection menu are disabled, and FLAG_ALT_FOCUSABLE_IM is set on
        // the window so the system keyboard stays out of the way of the math keyboard.
        binding.editAnswer.apply {
            isLongClickable = false
            mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            customSelectionActionModeCallback = object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

                override fun onDestroyActionMode(mode: ActionMode?) {
                }
            }
            // Returning true consumes every touch; on release, outside fraction entry, it clicks
            // and focuses the plain answer field, which opens the math keyboard through the focus
            // listener.
            setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    if (!this@ChoiceFragment.binding.mathKeyboardView.inputFractionState) {
                        view.performClick()
                        binding.editAnswer.requestFocus()
                    }
                }
                true
            }
        }
    }

    /**
     * Text scales with row height: a 100px row that pxToDp turns into 50dp gives 18dp letters and
     * answers on a phone (0.36) and 13.5dp fraction digits (0.27).
     */
    private fun setupInputUI(binding: ItemInputChoiceBinding, itemHeight: Int) {
        val editSecondFontSize = if (isPad()) 0.39 else 0.36           //字母和答案文字比例
        val fractionFontSize = if (isPad()) 0.28 else 0.27             //分数文字比例
        binding.tvLetter.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            (itemHeight.pxToDp() * editSecondFontSize).toFloat()
        )
        binding.editAnswer.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            (itemHeight.pxToDp() * editSecondFontSize).toFloat()
        )
        binding.editNumerator.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            (itemHeight.pxToDp() * fractionFontSize).toFloat()
        )
        binding.editDenominator.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            (itemHeight.pxToDp() * fractionFontSize).toFloat()
        )
        binding.clMain.layoutParams.height = itemHeight
    }

    private fun setupInputItemInitialState(
        binding: ItemInputChoiceBinding,
        answer: Question.Answer
    ) {
        // The label is white over an empty slot and turns the brown color_53380E once the slot
        // holds an answer.
        binding.editAnswer.setText(answer.answer)
        binding.tvLetter.text = answer.number
        val textColor = if (answer.answer.isEmpty()) {
            "#FFFFFF".toColorInt()
        } else {
            mActivity.getColor(R.color.color_53380E)
        }
        binding.tvLetter.setTextColor(textColor)

        when (answer.answerType) {
            0, 1 -> binding.llAnswer.gone()
            // The right badge shows only when the whole fill-in answer was right, so a partly
            // right answer marks just its wrong gaps; plain quick tests show no badges.
            2 -> if ((!isQuickTest && inputAnswerAllSuccess) ||
                (isQuickTest && isReview && inputAnswerAllSuccess)
            ) {
                binding.llAnswer.visible()
                binding.ivAnswer.setImageResource(R.drawable.ic_choice_answer_right)
                binding.ivAnswerText.setImageResource(R.drawable.ic_choice_answer_right_text)
            }

            3 -> if (!isQuickTest || (isQuickTest && isReview)) {
                binding.llAnswer.visible()
                binding.ivAnswer.setImageResource(R.drawable.ic_choice_answer_error)
                binding.ivAnswerText.setImageResource(R.drawable.ic_choice_answer_error_text)
            }
        }
    }

    private fun configureInputMode(binding: ItemInputChoiceBinding, answer: Question.Answer) {
        // inputType 1 shows the numerator and denominator fields instead of the single answer
        // field.
        val isFractionType = answer.inputType == 1
        binding.editAnswer.setVisible(!isFractionType)
        binding.lyFraction.setVisible(isFractionType)
        // A saved fraction is split at "|" and the first two parts refill the fields, e.g. "3|4"
        // gives 3 over 4.
        if (isFractionType && answer.serverAnswer?.contains("|") == true) {
            val fractionNums = answer.serverAnswer!!.split("|").toTypedArray()
            binding.editNumerator.setText(fractionNums[0])
            binding.editDenominator.setText(fractionNums[1])
        }
    }

    private fun setupInputInteractions(
        binding: ItemInputChoiceBinding,
        answer: Question.Answer,
        position: Int?,
        notifyItemChanged: (Int?) -> Unit
    ) {
        // A shared holder for whichever field of this row last took focus, so the keyboard
        // listener writes into the plain field or into the numerator or denominator.
        val currentEditText = Ref.ObjectRef<AutoFitEditText>().apply { element = binding.editAnswer }

        // 键盘事件监听
        fun createKeyboardListener(): MathKeyboardView.OnKeyClickListener =
            KeyboardClickListener(currentEditText, this, binding, answer, position, notifyItemChanged)

        // Focus on the plain field is handled by SetupInputInteractionsAction with the same shared
        // holder; the second block restores the idle look and, outside fraction entry, saves the
        // typed text through handleEnterKey without closing the keyboard.
        binding.editAnswer.setFocusChangeListener(SetupInputInteractionsAction(
            currentEditText, binding, this, answer, position, notifyItemChanged
        ), {
            cancelFocusInputBox(binding, answer)
            if (!this@ChoiceFragment.binding.mathKeyboardView.inputFractionState) {
                handleEnterKey(binding, binding.editAnswer, answer, position, notifyItemChanged, false)
            }
        })

        // Gaining focus on a fraction field switches the keyboard to fraction entry, points the
        // holder at that field, highlights the row and installs a new keyboard listener for it.
        val fractionFocusListener: (AutoFitEditText) -> View.OnFocusChangeListener = { editText ->
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    this@ChoiceFragment.binding.mathKeyboardView.inputFractionState = true
                    currentEditText.element = editText
                    giveFocusInputBox(binding, editText)
                    this@ChoiceFragment.binding.mathKeyboardView.setOnKeyClickListener(
                        createKeyboardListener()
                    )
                }
            }
        }

        binding.editNumerator.onFocusChangeListener = fractionFocusListener(binding.editNumerator)
        binding.editDenominator.onFocusChangeListener = fractionFocusListener(binding.editDenominator)
    }

    // 退格处理
    fun handleBackspace(binding: ItemInputChoiceBinding, currentEditText: EditText) {
        // Deletes one character from the focused field; an empty denominator hands focus back to
        // the numerator, and an empty focused numerator asks the keyboard view to run
        // callClickFractionKey.
        val editable = currentEditText.editableText
        when {
            editable.isNotEmpty() -> editable.delete(editable.length - 1, editable.length)
            binding.editDenominator.isFocused -> {
                binding.editDenominator.clearFocus()
                binding.editNumerator.requestFocus()
            }
            binding.editNumerator.isFocused -> {
                binding.editNumerator.editableText
                    .takeIf { it.isEmpty() }
                    ?.let { this.binding.mathKeyboardView.callClickFractionKey() }
            }
        }
    }

    // 回车处理
    fun handleEnterKey(
        binding: ItemInputChoiceBinding,
        currentEditText: EditText,
        answer: Question.Answer,
        position: Int?,
        notifyItemChanged: (Int?) -> Unit,
        isCloseKeyBoard: Boolean = true
    ) {
        // Keyboard state lives on the fragment's own binding, while the parameter named binding is
        // this row's item binding.
        val keyboardView = this.binding.mathKeyboardView
        if (keyboardView.inputFractionState) {
            // Enter in fraction entry first moves from numerator to denominator; it commits only
            // when both fields are filled and the denominator does not start with 0, so "05" is
            // refused as well as "0".
            when {
                // 分子已填而分母为空时聚焦分母输入框
                !binding.editNumerator.text.isNullOrBlank() && binding.editDenominator.text.isNullOrBlank() -> {
                    binding.editDenominator.requestFocus()
                    return
                }
                // 当前在分子输入框时切到分母输入框
                binding.editNumerator.isFocused -> {
                    binding.editDenominator.requestFocus()
                    return
                }
                binding.editNumerator.text.isNullOrBlank() -> return
                binding.editDenominator.text.isNullOrBlank() -> return
                // 检查分母第一个字符是否为0
                binding.editDenominator.text?.startsWith("0") == true -> {
                    toast("0不可作为分母哦~")
                    return
                }
            }
            currentEditText.clearFocus()
            answer.apply {
                // A fraction is stored as numerator|denominator, e.g. "3|4", and formatAnswer
                // derives the value compared with the accepted answers.
                this.answer = "${binding.editNumerator.text}|${binding.editDenominator.text}"
                this.serverAnswer = keyboardView.formatAnswer(this.answer)
                inputType = 1
            }
            cancelFocusInputBox(binding, answer)
        } else {
            answer.apply {
                // In plain mode the field's text is stored even when empty, and the slot is still
                // marked as filled below.
                this.answer = binding.editAnswer.text.toString()
                this.serverAnswer = keyboardView.formatAnswer(this.answer)
                inputType = 0
            }
            currentEditText.clearFocus()
        }
        // State 1 counts this gap as answered, which lets the commit button proceed.
        answer.answerType = 1       // 修改主输入框答案类型
        if (isCloseKeyBoard) {
            keyboardView.toggleViewAnimation(false)      // 关闭键盘
        }
        // Detaching the listener stops later key presses from editing this row until one of its
        // fields takes focus again.
        keyboardView.setOnKeyClickListener(null)  // 清除键盘监听器
        notifyItemChanged(position)                     // 刷新布局
    }

    fun giveFocusInputBox(binding: ItemInputChoiceBinding, editText: EditText) {
        // Posted so the caret moves to the end after the text is in place.
        editText.post {
            editText.setSelection(editText.text.length)
        }
        // Highlights the row and opens the math keyboard, which sets the keyboard flag through
        // onOpened.
        binding.clMain.changeBackgroundColor(R.drawable.shape_input_choice_true)            //获取焦点
        binding.tvLetter.changeBackgroundColor(R.drawable.bg_choice_letter_eec68a_true)
        binding.tvLetter.changeTextColor("#FFFFFF".toColorInt())
        this.binding.mathKeyboardView.toggleViewAnimation(true)
    }

    private fun cancelFocusInputBox(binding: ItemInputChoiceBinding, answer: Question.Answer) {
        binding.clMain.changeBackgroundColor(R.drawable.shape_input_choice_false)             //失去焦点
        binding.tvLetter.changeBackgroundColor(R.drawable.bg_choice_letter_eec68a_false)
        // Returns to the idle look; the label color again depends on whether the slot has an
        // answer.
        if (answer.answer == "") {
            binding.tvLetter.changeTextColor("#FFFFFF".toColorInt())
        } else {
            binding.tvLetter.changeTextColor(mActivity.getColor(R.color.color_53380E))
        }
    }

    /**
     * Sets the look of one option from its answerType and handles taps; in a plain quick test
     * states 2, 3 and 4 leave the view unchanged, so no result is shown.
     */
    fun setQuestionAdapter(bindingViewHolder: BindingViewHolder) {
        val model = bindingViewHolder.getModel<Question.Answer>()
        val ivAnswer = bindingViewHolder.findView<ImageView>(R.id.ivAnswer)
        val ivAnswerText = bindingViewHolder.findView<ImageView>(R.id.ivAnswerText)
        val ivOption = bindingViewHolder.findView<ImageView>(R.id.ivOption)
        val flSelect = bindingViewHolder.findView<FrameLayout>(R.id.flSelect)
        val llAnswer = bindingViewHolder.findView<LinearLayout>(R.id.llAnswer)

        when (model.answerType) {
            0 -> {
                ivOption.visible()
                flSelect.gone()
                llAnswer.gone()
            }

            // Shows the selection frame only; other views keep whatever the previous bind left.
            1 -> {
                flSelect.visible()
            }

            2 -> if (!isQuickTest || (isQuickTest && isReview)) {            //非快速测验或复习时显示对错
                llAnswer.visible()
                flSelect.gone()
                ivAnswer.setImageResource(R.drawable.ic_choice_answer_right)
                ivAnswerText.setImageResource(R.drawable.ic_choice_answer_right_text)
            }

            3 -> if (!isQuickTest || (isQuickTest && isReview)) {
                llAnswer.visible()
                flSelect.gone()
                ivAnswer.setImageResource(R.drawable.ic_choice_answer_error)
                ivAnswerText.setImageResource(R.drawable.ic_choice_answer_error_text)
            }

            4 -> if (!isQuickTest || (isQuickTest && isReview)) {
                llAnswer.visible()
                flSelect.gone()
                // With a single-select question of two options or fewer, the missed correct option
                // gets no mark and its badge image is cleared; otherwise it shows the unknown
                // badge without text.
                if (!isMultiSelect) {                     //单选题且选项不超过两个时不显示
                    if ((answerList?.size ?: 0) > 2) {
                        ivAnswer.setImageResource(R.drawable.ic_choice_answer_unknown)
                    } else {
                        llAnswer.gone()
                        ivAnswer.setImageDrawable(null)
                    }
                } else {
                    ivAnswer.setImageResource(R.drawable.ic_choice_answer_unknown)
                }
                ivAnswerText.gone()
            }

            // State 5 shows the unknown badge for multi-select or when there are more than two
            // options; otherwise the option looks untouched.
            5 -> if (!isQuickTest || (isQuickTest && isReview)) {
                //单选题且选项不超过两个时不高亮
                if (isMultiSelect || (answerList?.size ?: 0) > 2) {
                    ivAnswer.setImageResource(R.drawable.ic_choice_answer_unknown)
                    llAnswer.visible()
                    flSelect.gone()
                    ivAnswerText.gone()
                } else {
                    ivOption.visible()
                    flSelect.gone()
                    llAnswer.gone()
                }
            } else {//快速测验不高亮
                ivOption.visible()
                flSelect.gone()
                llAnswer.gone()
            }
        }

        // Each option is an image URL loaded with a 21px corner radius.
        Coil.imageLoader(ivOption.context).enqueue(
            ImageRequest.Builder(ivOption.context)
                .transformations(RoundedCornersTransformation(21f))
                .data(model.answer)
                .target(ivOption)
                .build()
        )
        // Multi-select toggles the tapped option between 0 and 1; single-select resets every
        // option to 0 and selects the tapped one. layoutPosition indexes answerList because the
        // adapter's models are that same list.
        bindingViewHolder.findView<FrameLayout>(R.id.flItem).setOnClickListener {
            if (isMultiSelect) {
                if (model.answerType == 1) {
                    answerList?.get(bindingViewHolder.layoutPosition)?.answerType = 0
                } else {
                    answerList?.get(bindingViewHolder.layoutPosition)?.answerType = 1
                }
            } else {
                answerList?.forEach {
                    it.answerType = 0
                }
                answerList?.get(bindingViewHolder.layoutPosition)?.answerType = 1

            }
            setup?.notifyDataSetChanged()
        }
    }

    /**
     * A choice answer is right when the number of picked correct options equals the number of
     * correct options and no option is wrong or missed, e.g. two correct, both picked, gives true;
     * one of them picked leaves a 4 and gives false.
     */
    private fun answerIsCorrect(): Boolean {
        if (isInputType()) {
            return inputAnswerIsCorrect()
        }
        // With no correct options and no 3 or 4 states the counts are both 0, so this returns
        // true; a null list returns false.
        answerList?.let { answers ->
            return answers.count { it.answerType == 2 } == answers.count { it.isCorrect } &&
                    answers.none { it.answerType == 3 } && answers.none { it.answerType == 4 }
        }
        return false
    }

    private fun inputAnswerIsCorrect(): Boolean {
        // A gap without a formatted answer compares as an empty string.
        val userAnswer = answerList?.map { it.serverAnswer ?: "" } ?: emptyList()
        val correctAnswers = questionBean?.gapAnswerList ?: return false

        // The answer is right when the gaps match any accepted alternative in full and in order;
        // an empty alternatives list gives false.
        return correctAnswers.any { correctAnswer ->
            listsAreEqual(userAnswer, correctAnswer)
        }
    }

    // 比较两个列表内容和顺序是否完全相同
    private fun listsAreEqual(list1: List<String>, list2: List<String>): Boolean {
        if (list1.size != list2.size) return false
        return list1.indices.all { index -> list1[index] == list2[index] }
    }

    private fun isInputType(): Boolean {
        return questionBean?.selectType == 2
    }

    private fun saveAnswers(correct: Boolean) {
        // "0," marks a right answer and "-1," a wrong one, matching the encoding parsed by the
        // report builders.
        val answerChar = if (correct) "0," else "-1,"

        // Test pages go to the test buffers; otherwise promptIndex 0 means the first attempt
        // before any prompt video, and a later index goes to the prompt buffers.
        if (isTest) {
            HomeActivity.testAnswerSituation += answerChar
            HomeActivity.userAnswer.testAnswer.add(createQuestionAnswer(answerChar))
        } else if (HomeActivity.promptIndex == 0) {
            HomeActivity.answerSituation += answerChar
            HomeActivity.userAnswer.questionAnswer.add(createQuestionAnswer(answerChar))
        } else {
            HomeActivity.tipAnswerSituation += answerChar
            HomeActivity.userAnswer.promptAnswer.add(createQuestionAnswer(answerChar))
        }
    }

    private fun createQuestionAnswer(result: String): UserAnswer.QuestionAnswer {
        // Multi-select records one entry per graded option, e.g. A right and B wrong gives
        // "0,-1,"; single-select records the overall result.
        val userSelect = if (isMultiSelect) {
            //多选逐个判断答案的结果
            answerList?.fold("") { str, answer ->
                when (answer.answerType) {
                    2 -> str + "0,"
                    3 -> str + "-1,"
                    else -> str
                }
            } ?: ""
        } else {
            result
        }

        // Labels of graded options for choices, or the formatted gap answers for fill-in
        // questions; options left at 0, 1, 4 or 5 are not included.
        val answers = (answerList
            ?.filter { it.answerType == 2 || it.answerType == 3 }
            ?.map { if (isInputType()) it.serverAnswer ?: "" else it.number }
            ?.toMutableList()) ?: mutableListOf()

        // Nothing graded, as on a skipped page, gives an empty answer string; otherwise the
        // trailing comma is dropped, e.g. "0,-1," becomes "0,-1".
        val finalAnswer = when {
            answers.isEmpty() -> ""
            isInputType() -> inputAnswer.dropLast(1)
            else -> userSelect.dropLast(1)
        }

        // A null question records selectType 0.
        return UserAnswer.QuestionAnswer(questionBean?.selectType ?: 0, answers, finalAnswer)
    }

    private fun playErrorDialog() {
        ExoPlayerManager.playOnline(
            mActivity, "test_error", true
        )
        // Confirming opens the video page as a wrong test answer and stops the sound; the second
        // callback replays the error sound.
        SingleDialog(
            mActivity,
            "看来你还没有完全掌握这道题，点击继续，\n我们一起通过最初的例题来探究一下解题思路吧。",
            false,
            false,
            {
                playVideoPage(correct = false, isTest = true)        //播放错误视频页
                ExoPlayerManager.releasePlayer()
            },
            {
                ExoPlayerManager.playOnline(
                    mActivity, "test_error", true
                )
            }
        ).show()
    }

    /**
     * promptIndex is raised before it is sent, so with promptNum 2 the calls send 1, then 2, then
     * 1000; the current activity finishes afterwards.
     */
    private fun playVideoPage(correct: Boolean, isTest: Boolean = false) {
        //提示序号加一，超过提示数量时传1000
        HomeActivity.promptIndex++
        mActivity.startActivity(
            Intent(mActivity, VideoPlayerActivity::class.java).apply {
                putExtra(
                    "playPrompt",
                    if (promptNum < HomeActivity.promptIndex) 1000 else HomeActivity.promptIndex
                )
                putExtra(IS_QUICK_TEST, isQuickTest)
                putExtra(QUESTION_ID, questionId)
                putExtra("isCorrect", correct)
                putExtra(IS_TEST, isTest)
            })
        mActivity.finish()
    }

    /**
     * Reports one practice question and then opens the next practice question or closes when the
     * set is done.
     */
    private fun practiceReport() {
        val param: HashMap<String, Any> = hashMapOf()
        param["questionId"] = questionId.toString()
        // The situation buffer loses its trailing comma and is cleared at once, so the next
        // question starts empty.
        param["questionAnswer"] = HomeActivity.answerSituation.dropLast(1)
        HomeActivity.answerSituation = ""                                   //确保下一题的时候answer已经清空过了
        param["answerDuration"] = "${CoroutineGlobalTimer.seconds}"
        param["consolidateUnitId"] = "${UnitActivity.consolidateUnitId}"
        // The answer object goes through JSON into a plain Map so it can sit in the generic
        // request map.
        param["userAnswerObj"] = Gson().let {
            val gson = it.toJson(HomeActivity.userAnswer)
            it.fromJson(gson, Map::class.java)
        }
        // Reset before sending; the request map already holds the converted copy.
        HomeActivity.userAnswer = UserAnswer()      //上传之后会对userAnswer进行清空操作

        viewModel.recordingAnswerDetail(param)
        observeState(viewModel.recordingAnswerData) {
            onSuccess {
                // Progress is raised before it is compared with the question count, e.g. with 5
                // questions the page closes once progress reaches 6.
                ChoiceActivity.quickTestProgress += 1           //上报之后先更改用户页面的答题进度才去进行下一页面的跳转
                when {
                    ChoiceActivity.quickTestProgress > HomeActivity.practiceQuestionCount -> {

                        requireActivity().finish()
                    }

                    else -> {
                        val list = UnitActivity.practiceQuestionList.orEmpty()
                        val intentPractice = Intent(activity, ChoiceActivity::class.java).apply {
                            putExtra(IS_PRACTICE, true)
                            putExtra("questionType", 2)
                            // Opens the question after this one in practiceQuestionList; if this
                            // id is not found, indexOfFirst gives -1 and the first question is
                            // opened.
                            putExtra(QUESTION_ID, list[list.indexOfFirst { it.questionId == questionId } + 1].questionId)
                        }
                        startActivity(intentPractice)
                        requireActivity().finish()
                    }
                }

            }
            onFailed {
                toast("上传失败")
            }
        }
    }

    private fun setJump(pager: ViewPager2, correct: Boolean) {
        // More pages remain when the page count is larger than the current index plus one.
        if ((pager.adapter?.itemCount ?: 0) > pager.currentItem + 1) {
            // A wrong answer in a normal test stops paging: the prompt index resets and the error
            // dialog leads to the videos.
            if (isTest && !correct && !isQuickTest) {
                HomeActivity.promptIndex = 0                //答错题，视频从例题播放
                playErrorDialog()
                return
            }
            // In practice the progress counts questions (practiceReport), not pages.
            if (!isPractice || isQuickTest) ChoiceActivity.quickTestProgress++
            pager.currentItem++
        } else {
            // The last page was answered, so the mode decides where to go next.
            when {
                //答完了最后一题并且是快速测验状态
                isQuickTest -> if (isReview) handleReviewTest()
                else handleQuickTest()

                //最后一题的测试全部正确才能跳转到视频课程的页面
                isTest -> {
                    // Passing needs every page of this activity right, counted by ivComplete
                    // through currentCorrectNumber.
                    if (ChoiceActivity.currentCorrectNumber == pager.adapter?.itemCount) {
                        ExoPlayerManager.playOnline(
                            mActivity, "test_right", true
                        )
                        SingleDialog(
                            mActivity,
                            "看来这道题你已经完全掌握了，接下来咱们再一起回顾一下例题的思路，看看和你的思路是否一致吧。 ",
                            false,
                            true,
                            {
                                // Confirming marks the prompt as skipped and opens the video page
                                // with 1000 and the test flag before this activity closes.
                                HomeActivity.skipTip = true
                                val intent = Intent(mActivity, VideoPlayerActivity::class.java)
                                intent.putExtra("playPrompt", 1000)
                                intent.putExtra(IS_TEST, true)
                                intent.putExtra(QUESTION_ID, questionId)
                                mActivity.startActivity(intent)
                                mActivity.finish()
                                ExoPlayerManager.releasePlayer()
                            },
                            {
                                //重播
                                ExoPlayerManager.playOnline(
                                    mActivity, "test_right", true
                                )
                            },
                        ).show()
                    } else {
                        HomeActivity.promptIndex = 0                     //答错题，视频从例题播放
                        playErrorDialog()
                    }
                }

                isPractice -> practiceReport()

                else -> {
                    // Pages opened with currentProcess 2 go straight to the video page.
                    if (currentProcess == 2) {
                        playVideoPage(correct)
                        return
                    }
                    // thinkAudio comes from the shared HomeActivity.paramsMap; the test dialog
                    // appears only when it is present and every page was right.
                    val showThinkTip = HomeActivity.paramsMap["thinkAudio"] as String?

                    if (ChoiceActivity.currentCorrectNumber == pager.adapter?.itemCount && !showThinkTip.isNullOrEmpty()) {
                        ExoPlayerManager.playOnline(
                            mActivity, "enter_the_test", true
                        )
                        // The first callback opens the test for this question, the second skips
                        // the test and plays from the first video, and the third replays the
                        // prompt sound.
                        TestQuestionsDialog(mActivity,
                            {
                                startActivity(
                                    Intent(mActivity, ChoiceActivity::class.java)
                                        .putExtra(IS_TEST, true)
                                        .putExtra(QUESTION_ID, questionId)
                                )
                                ExoPlayerManager.releasePlayer()
                                mActivity.finish()
                            },
                            {
                                HomeActivity.promptIndex = 0
                                HomeActivity.skipTest = true
                                playVideoPage(correct)
                                ExoPlayerManager.releasePlayer()
                            },
                            {
                                ExoPlayerManager.playOnline(
                                    mActivity, "enter_the_test", true
                                )
                            }).show()
                    } else {
                        // Anything short of all right, or no thinkAudio, skips the test and goes
                        // to the video page.
                        HomeActivity.skipTest = true      //跳过测验
                        playVideoPage(correct)               //跳转到视频页面
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page stops any feedback or prompt sound.
        ExoPlayerManager.releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        // Progress counters are shared statics changed by other pages, so the labels are refreshed
        // every time the page returns.
        setQuickTestProgress()
        setReviewTestProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("ChoiceFragment", "onDestroy: ${this.hashCode()}")
    }

    private fun handleReviewTest() {
        // Progress is raised before the next page reads it in onResume.
        ChoiceActivity.quickTestProgress++                       //先增加进度

        if (HomeActivity.reviewListIndex < HomeActivity.reviewListBean.size) {
            val nextQuestionId = HomeActivity.reviewListBean[HomeActivity.reviewListIndex].questionId!!        //取出复习测验的题目
            HomeActivity.promptIndex = 0
            val intent = Intent(mActivity, ChoiceActivity::class.java).putExtra(IS_QUICK_TEST, true)
            // Outside a test the same question is reopened as its test; after the test the current
            // result is recorded and the next question opens.
            if (!isTest) {
                intent.putExtra(QUESTION_ID, questionId)
                intent.putExtra(IS_TEST, true).putExtra(IS_REVIEW, true)
                    .putExtra(IS_FROM_WRONG_LIST, isFromWrongList)
            } else {
                addReviewAnswerInfo(HomeActivity.reviewListIndex - 1)
                intent.putExtra(QUESTION_ID, nextQuestionId)
                intent.putExtra(IS_REVIEW, true).putExtra(IS_FROM_WRONG_LIST, isFromWrongList)
            }
            startActivity(intent)
            mActivity.finish()
        }
        //最后一题且还未进入测验时，进入当前题目的测验
        else if (HomeActivity.reviewListBean.size - 1 == HomeActivity.reviewListIndex && !isTest) {
            HomeActivity.promptIndex = 0
            startActivity(
                Intent(mActivity, ChoiceActivity::class.java).putExtra(IS_QUICK_TEST, true)
                    .putExtra(QUESTION_ID, questionId).putExtra(IS_TEST, true)
                    .putExtra(IS_REVIEW, true).putExtra(IS_FROM_WRONG_LIST, isFromWrongList)
            )
            mActivity.finish()
        } else {
            // Once the list is done, a session opened from the wrong list just closes without
            // recording or reporting.
            if (isFromWrongList) {
                mActivity.finish()
                return
            }
            Toast.makeText(mActivity, "已经全部做完了", Toast.LENGTH_SHORT).show()
            addReviewAnswerInfo(HomeActivity.reviewListIndex - 1)
            reportReviewTest()
        }
    }

    private fun reportReviewTest() {
        // A copy is posted: the list is cleared below before the request body is written.
        viewModel.postReviewAnswer(HomeActivity.reviewTestAnswerDetail.toList())
        // Counters are reset for the next review session.
        ChoiceActivity.quickTestProgress = 1
        HomeActivity.reviewListIndex = 0
        HomeActivity.reviewTestAnswerDetail.clear()               //上报后清空
    }

    /**
     * Records the finished review question at questionIndex into the report list and clears the
     * per-question buffers and timer; sessions from the wrong list record nothing.
     */
    private fun addReviewAnswerInfo(questionIndex: Int) {
        if (isFromWrongList) {
            return
        }
        //复习大题序号加一
        ChoiceActivity.reviewBigNum++
        ChoiceActivity.quickTestProgress = 1
        val reviewBean = HomeActivity.reviewListBean[questionIndex]

        val questionAnswerText = HomeActivity.answerSituation.dropLast(1)    //移除最后一个逗号

        // Example: "0,-1,0" gives "2/3"; a single "0" gives "1/1", while "-1" or an empty buffer
        // gives "0/1".
        val questionAnswerSituation = if (questionAnswerText.contains(",")) {
            val correct = questionAnswerText.split(",").count { it == "0" }
            val total = questionAnswerText.split(",").size
            "$correct/$total"
        } else {
            "${if (questionAnswerText == "0") 1 else 0}/1"
        }
        val testAnswerText = HomeActivity.testAnswerSituation.dropLast(1)
        // An empty test buffer is reported as "0/0".
        val testAnswerSituation = when {
            testAnswerText.isNotEmpty() -> {
                val correct = testAnswerText.split(",").count { it == "0" }
                val total = testAnswerText.split(",").size
                "$correct/$total"
            }

            else -> "0/0"
        }

        val reviewTestDetail = ReviewTestAnswerDetail(
            reviewBean.reviewPushId ?: 0,
            reviewBean.unitId ?: 0,
            reviewBean.questionId ?: 0,
            questionAnswerText,
            questionAnswerSituation,
            testAnswerText,
            testAnswerSituation,
            CoroutineGlobalTimer.seconds,
            HomeActivity.userAnswer
        )
        HomeActivity.reviewTestAnswerDetail.add(reviewTestDetail)
        Log.d(
            "cqxxxxxxxxjintian",
            "handleReviewTest: ${HomeActivity.reviewTestAnswerDetail.size}"
        )                                  //答案情况对象集合
        // The timer and buffers are reset after the record is built, since the record reads the
        // elapsed seconds and the current user answer.
        CoroutineGlobalTimer.resetTimer()                       //重置计时
        HomeActivity.testAnswerSituation = ""                   //清空答题情况方便上报下一题
        HomeActivity.answerSituation = ""
        HomeActivity.userAnswer = UserAnswer()
    }

    private fun handleQuickTest() {
        ChoiceActivity.quickTestProgress++                 //快速测验答题进度增加1
        // A question without test pages counts as tested, so it goes on instead of opening an empty test.
        val isTest = isTest || !(mActivity as ChoiceActivity).hasTestPages

        // The position of this question in the quick test list decides whether a next question
        // exists.
        val quickTestInfoList = UnitActivity.quickTestInfoList             //找到当前的questionId
        val questionIndex = quickTestInfoList.indexOfFirst { it.questionId == questionId }

        // Found and not last: reopen this question as its test, or after the test record it and
        // open the next question.
        if (questionIndex != -1 && questionIndex < UnitActivity.quickTestInfoList.size - 1) {
            val nextQuestionId = UnitActivity.quickTestInfoList[questionIndex + 1].questionId    //拿到下一个问题的questionId

            HomeActivity.promptIndex = 0         //提示标志归为0
            val intent =
                Intent(mActivity, ChoiceActivity::class.java).putExtra(IS_QUICK_TEST, true)
            if (!isTest) {
                intent.putExtra(QUESTION_ID, questionId)   //进入当前题目的测验
                intent.putExtra(IS_TEST, true)
            } else {                                      //测验后进入下一题
                addQuickAnswerInfo()
                intent.putExtra(QUESTION_ID, nextQuestionId)
            }
            startActivity(intent)
            mActivity.finish()
        }
        //最后一题且还未进入测验时，进入当前题目的测验
        else if (UnitActivity.quickTestInfoList.size - 1 == questionIndex && !isTest) {
            HomeActivity.promptIndex = 0
            startActivity(
                Intent(mActivity, ChoiceActivity::class.java).putExtra(IS_QUICK_TEST, true)
                    .putExtra(QUESTION_ID, questionId)
                    .putExtra(IS_TEST, true)
            )
            mActivity.finish()
        } else {
            addQuickAnswerInfo()
            reportQuickTest()
        }
    }

    /**
     * Appends this question's quick test result when its id is in the list, then clears the timer
     * and buffers in every case.
     */
    private fun addQuickAnswerInfo() {
        val quickTestInfo = UnitActivity.quickTestInfoList.find { it.questionId == questionId }
        if (quickTestInfo != null) {
            val questionAnswerText = HomeActivity.answerSituation.dropLast(1)
            val questionAnswerSituation = if (questionAnswerText.contains(",")) {
                val correct = questionAnswerText.split(",").count { it == "0" }
                val total = questionAnswerText.split(",").size
                "$correct/$total"
            } else {
                "${if (questionAnswerText == "0") 1 else 0}/1"
            }
            val testAnswerText = HomeActivity.testAnswerSituation.dropLast(1)
            // Unlike the review version, an empty test buffer splits into one empty entry and is
            // reported as "0/1"; "0,-1" gives "1/2".
            val testAnswerSituation =
                "${testAnswerText.split(",").count { it == "0" }}/${testAnswerText.split(",").size}"
            HomeActivity.quickTestAnswerList.add(
                QuickTestAnswerDetail(
                    ZKSpUtil.getInstance().userBean.id,
                    UnitActivity.currentUnitId,
                    questionId,
                    questionAnswerText,
                    questionAnswerSituation,
                    testAnswerText,
                    testAnswerSituation,
                    CoroutineGlobalTimer.seconds,
                    HomeActivity.userAnswer
                )
            )
            Log.d(
                "cqxxxxxxxxjintian",
                "handleReviewTest: ${HomeActivity.quickTestAnswerList}"
            )
        }
        CoroutineGlobalTimer.resetTimer()                              //重置计时
        HomeActivity.testAnswerSituation = ""                          //清空答题情况方便上报下一题
        HomeActivity.answerSituation = ""
        HomeActivity.userAnswer = UserAnswer()
    }

    private fun reportQuickTest() {
        // The observer is set up before the request, so the result is not missed. The page closes
        // on success (opening the result screen) or on failure.
        observeState(viewModel.recordingQuickAnswerData) {
            onSuccess {
                // The result screen receives the full list of recorded quick test answers.
                startActivity(UnitQuickTestFinishActivity.newIntent(mActivity, HomeActivity.quickTestAnswerList))
                mActivity.finish()
            }
            onFailed {
                requireActivity().finish()      //上报之后就把当前页面关闭。
            }
        }
        viewModel.recordingQuickAnswerDetail(HomeActivity.quickTestAnswerList)
    }

    private fun setQuickTestProgress() {
        // Shows progress as, e.g., "(3 / 10)".
        binding.tvNumber.text =
            "(${ChoiceActivity.quickTestProgress} / ${HomeActivity.quickTestQuestionCount})"
    }

    private fun setReviewTestProgress() {
        binding.tvReviewNum.text =
            "第${ChoiceActivity.reviewBigNum}题：${ChoiceActivity.quickTestProgress} / ${HomeActivity.reviewTestQuestionCount}"
    }

    /**
     * Cross-fades from the current background to the drawable over 300ms; the new background is
     * the transition itself, which holds the previous background.
     */
    private fun View.changeBackgroundColor(@DrawableRes drawableRes: Int) {
        val transitionDrawable = TransitionDrawable(
            arrayOf(
                background, // 原背景
                ContextCompat.getDrawable(mActivity, drawableRes)  // 目标背景（图片或颜色）
            )
        )
        transitionDrawable.startTransition(300)  // 过渡时间
        background = transitionDrawable
    }

    private fun TextView.changeTextColor(
        targetColor: Int = 0
    ) {
        // A color of 0 is treated as no target and nothing is animated.
        if (targetColor != 0) {
            // Animates the text color through ARGB values from the current color over 300ms.
            val colorAnim = ObjectAnimator.ofArgb(this, "textColor", currentTextColor, targetColor)
            colorAnim.duration = 300
            colorAnim.start()
        }
    }


    companion object {
        /**
         * Keys for the arguments packed by newInstance and read back in initData; several are
         * reused as Intent extras for the next activity.
         */
        private const val PARAM = "param"          //题目详情
        private const val PROMPT_NUM = "promptNum"     //提示的数量
        private const val QUESTION_ID = "questionId"
        private const val IS_TEST = "isTest"
        private const val CURRENT_PROCESS = "currentProcess"
        private const val IS_PRACTICE = "isPractice"       //练习状态
        private const val IS_QUICK_TEST = "isQuickTest"   //是否是从快速测验分支进入
        private const val CHOICE_TITLE = "choiceTitle"   //选择题的标题内容
        private const val IS_REVIEW = "isReview"   //是复习测验状态
        private const val IS_FROM_WRONG_LIST = "isFromWrongList"//是否是从错题进入的测验
        /**
         * Packs every argument into the fragment's Bundle so it can be read again when the
         * fragment is recreated; the question must be Serializable to be stored.
         */
        fun newInstance(
            param: Question,
            questionId: Int,
            promptNum: Int,
            isTest: Boolean = false,
            currentProcess: Int = 0,
            isPractice: Boolean = false,
            isQuickTest: Boolean = false,
            title: String = "",
            isReview: Boolean = false,
            isFromWrongList: Boolean = false
        ): ChoiceFragment {
            val fragment = ChoiceFragment()
            val args = Bundle().apply {
                putSerializable(PARAM, param)
                putInt(QUESTION_ID, questionId)
                putInt(PROMPT_NUM, promptNum)
                putBoolean(IS_TEST, isTest)
                putBoolean(IS_PRACTICE, isPractice)
                putBoolean(IS_QUICK_TEST, isQuickTest)
                putInt(CURRENT_PROCESS, currentProcess)
                putString(CHOICE_TITLE, title)
                putBoolean(IS_REVIEW, isReview)
                putBoolean(IS_FROM_WRONG_LIST, isFromWrongList)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
