/*
 * Shows a unit's questions in a two-column grid, each with a lock icon, beside a custom scrollbar
 * thumb that can be dragged. initData reads the unit ids from the intent, builds the adapter,
 * attaches the scroll and touch listeners and the observer, and then requests the tasks. When they
 * arrive, the observer fills in the title and the grid. The thumb and the list stay in sync both
 * ways: scrolling the list moves the thumb, and dragging the thumb scrolls the list.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.gone
import com.pelralia.common.utils.singleClick
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.UnitTask.UnitTaskBean
import com.pelralia.home.databinding.ActivityUnitDataBinding
import com.pelralia.home.ui.dialog.SingleDialog
import com.pelralia.home.ui.viewmodel.UnitDataViewModel

class UnitDataActivity :ZKBaseActivity<ActivityUnitDataBinding, UnitDataViewModel>() {
    private lateinit var mRvSetup: BindingAdapter
    private var unitId: Int = 0 //选择的单元id
    private var consolidateUnitId : Int = 0


    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_unit_data
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()

        // If an extra is missing, its id defaults to 0 and is passed to getUnitTask unchanged.
        unitId = intent.getIntExtra("unitId", 0)
        consolidateUnitId = intent.getIntExtra("consolidateUnitId", 0)

        binding.ivBack.singleClick {
            finish()
        }

        initRv()

        setScrollBar()
        bindLiveData()

        // This runs after initRv, so the lateinit mRvSetup is already assigned when the success
        // callback uses it.
        viewModel.getUnitTask(unitId,consolidateUnitId) //获取作答情况任务
    }

    private fun initRv() {
        mRvSetup = binding.rvData.grid(2).setup {
            addType<UnitTaskBean>(R.layout.item_unit_task)

            onBind {
                val model = getModel<UnitTaskBean>()
                val ivState = findView<AppCompatImageView>(R.id.iv_state)
                val tvSubject = findView<AppCompatTextView>(R.id.tv_task_content)
                val tvRate = findView<TextView>(R.id.tvTaskRate)

                tvRate.gone()
                itemView.singleClick {
                    // State 0, and any value outside 1 to 5 (such as 6 or -1), opens the question.
                    // States 1 to 5 show the locked-data dialog instead.
                    when (model.answerState) {
                        0 ->{
                            goToCompleteActivity(model.questionId)
                        }
                        1,2,3,4,5 ->{
                            SingleDialog(mActivity, "该题目的数据还未解锁，请先完成该题目的练习吧！", false, false, {

                            }).show()
                        } else ->{

                        goToCompleteActivity(model.questionId)
                    }
                    }
                }

                // The icon follows the click rule above: states 1 to 5 get the not-unlocked icon
                // and every other state gets the unlocked one.
                ivState.setImageResource(
                    when(model.answerState) {
                        1,2,3,4,5 -> R.drawable.unit_state_icon_not_unlocked

                        0 -> R.drawable.unit_state_icon_unlocked

                        else -> R.drawable.unit_state_icon_unlocked
                    }
                )
                tvSubject.text = model.title
            }
        }


    }



    private fun bindLiveData() {
        observeState(viewModel.unitTaskLiveData) {
            onSuccess {
                binding.tvTitle.text = it.unitName

                // The new list is diffed against the current models rather than replacing the
                // whole adapter.
                mRvSetup.setDifferModels(it.selectedQuestionList)
            }
        }
    }

    internal fun goToCompleteActivity(questionId :Int){
        startActivity(
            Intent(mActivity, CompleteActivity::class.java)
                .apply {
                    putExtra("questionId", questionId)
                    putExtra("fromUnitData", true)
                }
        )
    }


    //设置自定义滚动条
    private fun setScrollBar() {
        //动态自定义滚动条
        binding.rvData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val scrollY = recyclerView.computeVerticalScrollOffset()
                val scrollRange = recyclerView.computeVerticalScrollRange()


                val recyclerViewHeight = recyclerView.height

                // 获取 viewScroll 的高度
                val viewScrollHeight = binding.viewScroll.height


                // trackHeight is how far the thumb can travel inside the list's height.
                val trackHeight = recyclerViewHeight - viewScrollHeight

                // 计算 viewScroll 的位置
                val maxScrollY = scrollRange - recyclerViewHeight
                // The thumb moves in proportion to the list's scroll. For example, with a range of
                // 3000, a list height of 1000 and a thumb height of 100, maxScrollY is 2000 and
                // the track is 900, so an offset of 1000 puts the thumb at 450. If the content
                // fits (maxScrollY <= 0), the thumb stays at 0.
                val viewScrollY =
                    if (maxScrollY > 0) (scrollY.toDouble() / maxScrollY * trackHeight).toInt() else 0

                // 更新 viewScroll 的位置
                binding.viewScroll.y = viewScrollY.toFloat()
            }
        })


        binding.viewScroll.setOnTouchListener(object : View.OnTouchListener {
            private var lastY = 0f
            // These sizes are captured on ACTION_DOWN and reused for every move in the same drag.
            private var recyclerViewHeight = 0
            private var scrollRange = 0

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastY = event.rawY
                        recyclerViewHeight = binding.rvData.height
                        scrollRange = binding.rvData.computeVerticalScrollRange()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // rawY is in screen coordinates, so the delta is not skewed by the thumb
                        // moving under the finger.
                        val dy = event.rawY - lastY
                        lastY = event.rawY

                        // 更新 viewScroll 的位置
                        val newViewScrollY = binding.viewScroll.y + dy
                        val viewScrollHeight = binding.viewScroll.height
                        val trackHeight = recyclerViewHeight - viewScrollHeight
                        // The thumb is clamped to the range 0 to trackHeight.
                        val clampedViewScrollY =
                            newViewScrollY.coerceAtMost(trackHeight.toFloat()).coerceAtLeast(0f)
                        binding.viewScroll.y = clampedViewScrollY

                        // 计算 recyclerView 的滚动位置
                        val scrollY = (clampedViewScrollY / trackHeight * (scrollRange - recyclerViewHeight)).toInt()
                        binding.rvData.scrollBy(0, scrollY - binding.rvData.computeVerticalScrollOffset())
                    }
                }
                // Every event is consumed, including ACTION_DOWN, so the thumb keeps receiving the
                // MOVE events of the drag.
                return true
            }
        })

    }

}
