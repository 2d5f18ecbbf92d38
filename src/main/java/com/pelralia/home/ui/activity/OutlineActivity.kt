/*
 * Shows a row of levels and, under it, the outline units of the selected level, with a custom
 * scroll thumb beside the unit list. initData asks for the levels, sets up both BRV adapters and
 * then observes two results. A level result selects the stored user level (or the first one) and
 * asks for that level's units. A unit result fills the content list. levelList and currentLevelId
 * are shared by the level observer and the tap handler in levelSet. setScrollBar links the list
 * and the thumb both ways: scrolling the list moves the thumb, and dragging the thumb scrolls the
 * list.
 */
package com.pelralia.home.ui.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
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
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.LevelBean
import com.pelralia.home.bean.OutlineUnitBean
import com.pelralia.home.databinding.ActivityOutlineBinding
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel

class OutlineActivity : ZKBaseActivity<ActivityOutlineBinding, ZKHomeViewModel>() {

    var contentSetup: BindingAdapter? = null

    /**
     * Indexed by unitTypeId minus one in contentSet, so type 1 maps to orange and type 4 maps to
     * red.
     */
    private val contentColorList = listOf(
        R.color.mistake_orange,
        R.color.mistake_blue,
        R.color.mistake_green,
        R.color.mistake_red
    )

    var levelSetup: BindingAdapter? = null

    var levelList: MutableList<LevelBean> = mutableListOf()

    var currentLevelId = 0

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_outline
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        viewModel.getOutlineLevelList()

        binding.ivBack.singleClick {
            finish()
        }

        setScrollBar()

        levelSetup = binding.lRv.linear().setup {
            addType<LevelBean>(R.layout.item_outline_lv)
            onBind {
                levelSet(this)
            }
        }

        contentSetup = binding.mRv.linear().setup {
            addType<OutlineUnitBean>(R.layout.item_outline)
            onBind {
                contentSet(this)
            }
        }

        observeState(viewModel.outlineLevelListData) {
            onSuccess { models: ArrayList<LevelBean> ->
                if (models.isEmpty()) return@onSuccess

                // Preselect the user's own level, falling back to the first one
                var initialLevelId = ZKSpUtil.getInstance().userBean.levelId
                // indexOfFirst returns -1 when no level matches the stored levelId, and that
                // becomes 0. If the stored id equals models[2].levelId, index is 2.
                val index = models.indexOfFirst { it.levelId == initialLevelId }.takeIf { it != -1 } ?: 0

                // Later taps in levelSet clear and set isSelect on the beans of this list, and
                // read level ids from it by position.
                levelList = models
                levelList[index].isSelect = true
                currentLevelId = levelList[index].levelId

                viewModel.getOutlineUnits(currentLevelId)

                // isSelect is set before setModels, so the first bind already draws the chosen
                // level with the checked background.
                levelSetup?.setModels(levelList)
            }
        }

        observeState(viewModel.getOutlineUnitListByLevelIdData) {
            onSuccess { models: ArrayList<OutlineUnitBean> ->
                contentSetup?.setModels(models)
            }
        }
    }

    fun levelSet(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<LevelBean>()
        val tvLevel = holder.findView<TextView>(R.id.tvLevel)
        tvLevel.text = model.levelName
        if (!model.isSelect)  {
            tvLevel.setBackgroundResource(R.drawable.icon_outline_lv_unchecked)
            tvLevel.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            tvLevel.setBackgroundResource(R.drawable.icon_outline_lv_checked)
            tvLevel.setTextColor(Color.parseColor("#69240E"))
        }
        // A tap clears every flag, marks this row, and rebinds all rows so only one looks checked.
        // It then requests the units, and the units observer replaces the content list.
        tvLevel.setOnClickListener {
            levelList.forEach {
                it.isSelect = false
            }
            model.isSelect = true
            levelSetup?.notifyDataSetChanged()

            // The id is read from levelList at the holder's layout position at tap time, so
            // levelList must stay in the adapter's order.
            currentLevelId = levelList[holder.layoutPosition].levelId
            viewModel.getOutlineUnits(currentLevelId)
        }
    }

    fun contentSet(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<OutlineUnitBean>()
        val tvTitle = holder.findView<TextView>(R.id.tvTitle)
        val tvName = holder.findView<TextView>(R.id.tvName)
        val tvSort = holder.findView<TextView>(R.id.tvSort)
        tvTitle.text = model.unitTypeName
        tvName.text = model.unitName
        tvSort.text = model.unitSort.toString()

        // coerceIn keeps the index inside the list: unitTypeId 0 gives index 0, and 7 gives index
        // 3.
        val colorIndex = (model.unitTypeId - 1).coerceIn(contentColorList.indices)
        val colorRes = contentColorList[colorIndex]
        val color = ContextCompat.getColor(holder.context, colorRes)
        tvTitle.setTextColor(color)

        // mutate lets this row's tint leave other views that use the same background resource
        // unchanged. The cast requires the tvTitle background to be a GradientDrawable.
        val drawable = tvTitle.background.mutate() as GradientDrawable
        drawable.setColor(adjustAlpha(color, 0.2f))
    }

    /**
     * With alphaPercent 0.2, alpha is 51. The RGB channels of color are kept.
     */
    fun adjustAlpha(color: Int, alphaPercent: Float): Int {
        val alpha = (255 * alphaPercent).toInt().coerceIn(0, 255)
        return ColorUtils.setAlphaComponent(color, alpha)
    }

    private fun setScrollBar() {
        // 当 RecyclerView 滚动时，更新滑块位置
        binding.mRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val scrollOffset = recyclerView.computeVerticalScrollOffset()
                val scrollRange = recyclerView.computeVerticalScrollRange()
                val recyclerViewHeight = recyclerView.height
                val thumbHeight = binding.viewScroll.height

                // 计算滑块应有的位置 (Y坐标)
                val track = recyclerViewHeight - thumbHeight
                // track is how far the thumb can travel and maxScrollOffset is how far the list
                // can scroll. With height 1000, thumb 100 and range 3000, an offset of 1000 gives
                // 1000/2000*900 = 450.
                val maxScrollOffset = scrollRange - recyclerViewHeight
                // When the content fits, the thumb stays at the top and no division by zero
                // happens.
                val thumbY = if (maxScrollOffset > 0) {
                    (scrollOffset.toDouble() / maxScrollOffset * track).toInt()
                } else {
                    0
                }

                binding.viewScroll.y = thumbY.toFloat()
            }
        })

        // 当拖动滑块时，更新 RecyclerView 位置
        binding.viewScroll.setOnTouchListener(object : View.OnTouchListener {
            // Range and height are captured on ACTION_DOWN and reused for every move of the same
            // drag.
            private var lastY = 0f
            private var scrollRange = 0
            private var recyclerViewHeight = 0

            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastY = event.rawY
                        scrollRange = binding.mRv.computeVerticalScrollRange()
                        recyclerViewHeight = binding.mRv.height
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Raw screen coordinates are used, so the delta does not shift as the
                        // thumb itself moves.
                        val dy = event.rawY - lastY
                        lastY = event.rawY
                        val potentialNewY = binding.viewScroll.y + dy
                        val track = (recyclerViewHeight - binding.viewScroll.height).toFloat()

                        val newY = potentialNewY.coerceAtMost(track).coerceAtLeast(0f)
                        binding.viewScroll.y = newY

                        // This is the inverse of the onScrolled mapping. A thumb at 450 on a 900
                        // track gives half of 2000, so the list scrolls to offset 1000.
                        val scrollProportion = newY / track
                        val absoluteScrollOffset = (scrollProportion * (scrollRange - recyclerViewHeight)).toInt()

                        // scrollBy takes a delta, so subtract the current offset
                        val currentOffset = binding.mRv.computeVerticalScrollOffset()
                        val dy_scroll = absoluteScrollOffset - currentOffset

                        // scrollBy fires onScrolled, which sets the thumb position again from the
                        // real offset.
                        binding.mRv.scrollBy(0, dy_scroll)
                    }
                }
                // Returning true for every event keeps the rest of the drag sequence coming to
                // this listener.
                return true // 消费事件
            }
        })
    }
}
