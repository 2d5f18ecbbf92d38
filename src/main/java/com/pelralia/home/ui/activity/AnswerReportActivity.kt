/*
 * Shows the results of a review passed in the launching Intent: the total and correct counts go
 * into two text views, and each ReviewAnswer becomes one row of the RecyclerView. setRv builds the
 * adapter, setScrollBar ties the viewScroll thumb to the list, and initData then fills in the
 * data. List scrolling moves the thumb, and dragging the thumb scrolls the list.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.utils.singleClick
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.ReviewAnswer
import com.pelralia.home.bean.ReviewData
import com.pelralia.home.databinding.ActivityAnswerReportBinding
import com.pelralia.home.ui.utils.isPad
import com.pelralia.home.ui.viewmodel.ReportViewModel

class AnswerReportActivity : ZKBaseActivity<ActivityAnswerReportBinding, ReportViewModel>() {

    private lateinit var mRvSetup: BindingAdapter
    /**
     * Row colours, picked by unitTypeId minus one and clamped to a valid index: id 1 gives orange,
     * 0 or less gives orange, 9 gives red.
     */
    val contentColorList = listOf(
        R.color.mistake_orange,
        R.color.mistake_blue,
        R.color.mistake_green,
        R.color.mistake_red
    )

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_answer_report
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        binding.ivBack.singleClick {
            // The back button opens MistakeActivity and finishes this screen.
            startActivity(Intent(this, MistakeActivity::class.java))
            finish()
        }

        // The as? cast gives null when the extra is missing or of another type, and then the
        // counts and list stay empty.
        val reviewData = intent.getSerializableExtra("reviewData") as? ReviewData

        // Must run before setModels below, since mRvSetup is lateinit and reading it uninitialised
        // throws.
        setRv()
        setScrollBar()
        reviewData?.let {
            binding.total.text = "${it.totalCount}"
            binding.right.text = "${it.correctCount}"
            mRvSetup.setModels(it.reviewAnswerList)
        }
    }

    private fun setRv() {
        mRvSetup = binding.mRv.linear().setup {
            addType<ReviewAnswer>(R.layout.item_ar_question)
            onBind {
                val model = getModel<ReviewAnswer>()
                val xuhaoTv = findView<TextView>(R.id.xuhao)
                val levelTv = findView<TextView>(R.id.tvLevel)
                val titleTv = findView<TextView>(R.id.tvTitle)
                val timuxuhaoTv = findView<TextView>(R.id.timuxuhao)
                val dtqkTv = findView<TextView>(R.id.dtqk)
                val torfIv = findView<ImageView>(R.id.torf)
                // bindingAdapterPosition is zero-based, so the first row shows "1.".
                xuhaoTv.text = "${bindingAdapterPosition + 1}."
                // The level label is levelId minus one, e.g. levelId 3 shows "L2".
                levelTv.text = "L${model.levelId-1}"
                titleTv.text = model.unitTypeName
                timuxuhaoTv.text = model.questionTitle
                // 根据设备类型和字符串长度计算字体大小
                val textSize = if (isPad()) {
                    // Titles of seven or more characters get a size two sp smaller, on both pads
                    // and phones.
                    if (model.questionTitle.length >= 7) 18f else 20f
                } else {
                    if (model.questionTitle.length >= 7) 11f else 13f
                }
                timuxuhaoTv.textSize = textSize
                dtqkTv.text = model.accuracy

                // accuracy is split at "/" and the true icon shown when both sides parse to the
                // same number, e.g. "3/3" is true and "2/3" false.
                torfIv.setImageResource(
                    if (model.accuracy.substringBefore("/").toIntOrNull() == model.accuracy.substringAfter(
                            "/"
                        ).toIntOrNull()
                    ) R.drawable.ic_ar_true else R.drawable.ic_ar_false
                )

                val colorResId = contentColorList[(model.unitTypeId - 1).coerceIn(contentColorList.indices)]
                val color = ContextCompat.getColor(context, colorResId)
                // mutate() makes each row change its own copy of the background, not state shared
                // with other rows; the casts require GradientDrawable backgrounds.
                levelTv.setTextColor(color)
                (levelTv.background.mutate() as GradientDrawable).setStroke(4, color)
                (titleTv.background.mutate() as GradientDrawable).setColor(color)
            }
        }
    }

    private fun setScrollBar() {
        binding.mRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Thumb position is scroll progress times the travel left for the thumb: range
                // 3000, height 1000, offset 1000 gives scale 0.5, and a 200 px thumb sits at 0.5 ×
                // 800 = 400.
                val scrollOffset = recyclerView.computeVerticalScrollOffset()
                val scrollRange = recyclerView.computeVerticalScrollRange()
                val recyclerViewHeight = recyclerView.height
                val scrollBarHeight = binding.viewScroll.height

                // 计算 View 的新位置
                val scale = scrollOffset.toDouble() / (scrollRange - recyclerViewHeight)
                // When the content fits the list, range minus height is zero or negative, so the
                // thumb stays at the top.
                val newY = if (scrollRange - recyclerViewHeight > 0) {
                    (scale * (recyclerViewHeight - scrollBarHeight)).toInt()
                } else {
                    0
                }

                binding.viewScroll.y = newY.toFloat()
            }

        })

        // 让 View 可以上下滑动
        binding.viewScroll.setOnTouchListener(object : View.OnTouchListener {
            // State kept across one drag gesture, set on ACTION_DOWN.
            private var initialTouchY = 0f
            private var scrollRange = 0
            private var recyclerViewHeight = 0

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialTouchY = event.rawY
                        // Range and height are read once per drag and reused for every move.
                        scrollRange = binding.mRv.computeVerticalScrollRange()
                        recyclerViewHeight = binding.mRv.height
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val deltaY = event.rawY - initialTouchY
                        // Resetting the start point makes each deltaY the step since the last move
                        // event.
                        initialTouchY = event.rawY
                        val newY = binding.viewScroll.y + deltaY
                        val maxY = (recyclerViewHeight - binding.viewScroll.height).toFloat()
                        // Keeps the thumb between the top and maxY.
                        val clampedY = newY.coerceAtMost(maxY).coerceAtLeast(0f)
                        binding.viewScroll.y = clampedY

                        // 在回调中同步 RecyclerView 的滚动位置
                        val scrollY = (scrollRange - recyclerViewHeight) * (clampedY / maxY)
                        // Turns the thumb position back into a scroll offset and scrolls by the
                        // gap from the current one: 400 of 800 with 2000 px scrollable gives 1000.
                        // The scroll then fires onScrolled, which puts the thumb at the matching
                        // place.
                        binding.mRv.scrollBy(0, scrollY.toInt() - binding.mRv.computeVerticalScrollOffset())
                    }
                }
                // Consumes every touch on the thumb, so the events don't pass to views below it.
                return true
            }
        })
    }

}
