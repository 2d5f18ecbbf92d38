/*
 * Builds a screen that shows achievements in three parts. A level spinner loads per-level ability
 * scores into five progress bars. A month/all-time tab loads a two-line growth chart. A summary
 * sentence shows total study time and accuracy. initData wires the clicks and the tab listener,
 * then fires the level, growth-curve and answer-info requests on the view model. The observers in
 * initViewObservable fill the views as each result arrives. The fields type, grow and levelList
 * are shared between the listeners and the chart code. showChart reads type and grow to size the
 * axes and labels, then hands the series to setData. divideNum, getMinute and isPad are small
 * helpers for label thinning, seconds-to-minutes rounding and tablet text sizes.
 */
package com.pelralia.home.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.getDp
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.LevelBean
import com.pelralia.home.databinding.ActivityAchieveBinding
import com.pelralia.home.ui.utils.CommonUtils
import com.pelralia.home.ui.utils.formatSecondsToSmartHMS
import com.pelralia.home.ui.viewmodel.AchieveViewModel
import com.pelralia.home.widget.LineChartMarkView
import com.dranerio.home.bean.KnownWordsGrow
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class AchieveActivity : ZKBaseActivity<ActivityAchieveBinding, AchieveViewModel>() {

    /**
     * Two chart ranges: the value of type is sent to fetchGrowthCurve and is read again by
     * switchTab and by showChart's label-count logic.
     */
    private val TYPE_ALL = 0
    private val TYPE_MONTH = 1
    private var type = TYPE_MONTH

    /**
     * The x-axis labels use this grey; orange marks the right axis and the answer-count line, and
     * green marks the left axis and the study-time line.
     */
    private val black = Color.parseColor("#999999")
    private val orange = Color.parseColor("#FFFFA54B")
    private val green = Color.parseColor("#FF2CD9C5")

    /**
     * Holds the latest growth curve; while it is null, showChart skips the label count, the date
     * formatter branch and the right-axis bounds.
     */
    var grow: KnownWordsGrow? = null
    /**
     * Only levels with a short name are kept, so a spinner position is also an index into this
     * list.
     */
    var levelList: List<LevelBean> = ArrayList()
    override fun initContentView(savedInstanceState: Bundle?) = R.layout.activity_achieve

    override fun initVariableId() = BR.viewModel

    /**
     * The tab listener is attached before the first growth-curve request, which goes out with the
     * default month type.
     */
    override fun initData() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivQuestion.singleClick {
            startActivity(Intent(mActivity,DialogInstructionActivity::class.java))
        }
        initTab()
        // The three requests run independently; each result is handled by its own observer in
        // initViewObservable.
        viewModel.getLevelList()
        viewModel.fetchGrowthCurve(type)
        viewModel.getAnswerInfo()
    }

    /**
     * Setting a new adapter makes the Spinner report its first item as selected, so the first
     * level's achievement is fetched without any user action.
     */
    fun initSpinner(levelNames: List<String>) {
        val adapter = android.widget.ArrayAdapter(
            mActivity, R.layout.color_spinner_layout, levelNames
        )
        adapter.setDropDownViewResource(R.layout.item_spinner)
        binding.spinner.adapter = adapter

        // 设置 Spinner 选择监听器
        binding.spinner.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: android.view.View?, position: Int, id: Long) {
                // Positions map straight onto levelList, which holds only the named levels shown.
                viewModel.fetchAchieve(levelList[position].levelId)
            }
            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
        }
    }

    override fun initViewObservable() {
        // An empty level list returns before initSpinner, so the spinner keeps no adapter and no
        // achievement is requested.
        viewModel.getLevelListData.observeState(this){
            onSuccess {
                dismissDialog()
                if (it.isEmpty()) return@onSuccess
                levelList = it.filter { level -> level.levelSimpleName != null }
                val names = ArrayList<String>()
                for (levelBean in it) {
                    // Levels without a short name are left out of the spinner, as out of levelList.
                    names.add(levelBean.levelSimpleName ?: continue)
                }
                initSpinner(names)
            }
        }
        viewModel.achieveLiveData.observeState(this){
            onSuccess {
                Log.v("成就",it.toString())
                // Each bar's fill is CommonUtils.calculatePercentage of that score against
                // maxCapability, and its label is the raw score as text.
                binding.include.progressMathExchange.setProgress(CommonUtils.calculatePercentage(it.maxCapability,it.mathExchange).toFloat(),""+it.mathExchange)
                binding.include.progressMathReason.setProgress(CommonUtils.calculatePercentage(it.maxCapability,it.mathReason).toFloat(),""+it.mathReason)
                binding.include.progressComputingPower.setProgress(CommonUtils.calculatePercentage(it.maxCapability,it.computingPower).toFloat(),""+it.computingPower)
                binding.include.progressSpatialConcept.setProgress(CommonUtils.calculatePercentage(it.maxCapability,it.spatialConcept).toFloat(),""+it.spatialConcept)
                binding.include.progressMathModeling.setProgress(CommonUtils.calculatePercentage(it.maxCapability,it.mathModeling).toFloat(),""+it.mathModeling)
            }
            onFailed {
                toast(it.errorMsg)
            }
        }
        viewModel.growthCurveLiveData.observeState(this) {
            onSuccess {
                Log.v("成长曲线", it.toString())
                grow = it
                if (grow!!.growthCurve.answerTimes.isNotEmpty()) {
                    for (time in grow!!.growthCurve.answerTimes) {
                        getMinute(time)
                    }
                }
                // The type flag is read again inside showChart when it picks label counts; a tab
                // switch cancels the earlier request, so the data always matches the current type.
                showChart(grow!!.growthCurve.answerTimes, grow!!.growthCurve.answerQuestionNums,grow!!.growthCurve.answerQuestionDates)
            }
            onFailed {
                toast(it.errorMsg)
            }
        }
        viewModel.answerInfoLiveData.observeState(this){
            onSuccess {
                // allAccuracy is treated as a fraction, so 0.85 shows as 85.0%.
                binding.tvTotal.text = "太棒了，截至目前，你已累计学习${formatSecondsToSmartHMS(it.studyDuration)}，题目总正确率为${"%.1f".format(it.allAccuracy*100)}%，一起继续探索知识的宝库吧！"
            }
        }
    }

    /**
     * Re-requests the growth curve for whatever type the tab listener has just stored.
     */
    private fun getResult() {
        viewModel.fetchGrowthCurve(type)
    }

    /**
     * Each branch returns early when the tapped tab is already the current type, so re-checking a
     * tab sends no duplicate request. type is assigned before switchTab and getResult because both
     * read it.
     */
    private fun initTab() {
        binding.typeRg.setOnCheckedChangeListener { _, i ->
            if (i == R.id.month_rbn) {
                if (type == TYPE_MONTH) return@setOnCheckedChangeListener
                type = TYPE_MONTH
                switchTab()
                getResult()

            } else if (i == R.id.all_rbn) {
                if (type == TYPE_ALL) return@setOnCheckedChangeListener
                type = TYPE_ALL
                switchTab()
                getResult()
            }
        }
    }

    /**
     * Restyles both buttons from the current type: the selected one gets white text and
     * shape_ach_radio, and the other gets dark text and shape_ach_radio_group.
     */
    private fun switchTab() {
        binding.monthRbn.setTextColor(if (type == TYPE_MONTH) ContextCompat.getColor(mActivity, R.color.white) else ContextCompat.getColor(mActivity, R.color.color_ff333333))
        binding.allRbn.setTextColor(if (type == TYPE_ALL) ContextCompat.getColor(mActivity, R.color.white) else ContextCompat.getColor(mActivity, R.color.color_ff333333))
        binding.monthRbn.setBackgroundResource(if (type == TYPE_MONTH) R.drawable.shape_ach_radio else R.drawable.shape_ach_radio_group)
        binding.allRbn.setBackgroundResource(if (type == TYPE_ALL) R.drawable.shape_ach_radio else R.drawable.shape_ach_radio_group)
    }


    /**
     * The three lists share the x index: leftData is seconds of study per point, rightData is the
     * answer count, and readDates holds yyyy-MM-dd strings for the axis labels.
     */
    fun showChart(leftData: List<Int>, rightData: List<Int>,readDates: List<String>) {
        // clear() drops the chart's previous LineData, so each call rebuilds the chart from the
        // lists passed in.
        binding.chart.clear()
        binding.chart.legend.form = Legend.LegendForm.CIRCLE
        binding.chart.legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        binding.chart.legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        binding.chart.legend.orientation = Legend.LegendOrientation.HORIZONTAL

        //配置图表基本信息
        binding.chart.setNoDataText("没有数据")
        binding.chart.setDrawBorders(false) //是否在折线图上添加边框

        // 不显示数据描述
        binding.chart.description.isEnabled = false

        // 启用触摸手势
        binding.chart.setTouchEnabled(true)
        // 拖拽
        binding.chart.dragDecelerationFrictionCoef = 0.9f
        // 启用拖拽手势
        binding.chart.setDragEnabled(true)
        // 禁用缩放
        binding.chart.setScaleEnabled(false)
        binding.chart.setDrawGridBackground(false)
        // 十字架，显示选中数据轴
        binding.chart.setHighlightPerDragEnabled(true)

        // 如果禁用,扩展可以在x轴和y轴分别完成
        // if disabled, scaling can be done on x- and y-axis separately
        binding.chart.setPinchZoom(true)

        // 设置动画
        binding.chart.animateX(500)
        binding.chart.setExtraLeftOffset(15f)
        binding.chart.setExtraRightOffset(15f)


        val xAxis = binding.chart.xAxis
        //x轴位于下面
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Tablets (see isPad) get 12f text and phones 9f; the same rule is repeated for both y
        // axes and the value text.
        xAxis.textSize = if (isPad(mActivity)) 12f else 9.0f
        xAxis.textColor = black
        //设置X轴间隔
        xAxis.granularity = 1f
        //不绘制x轴上垂直的线
        xAxis.setDrawGridLines(false)
        //不绘制x轴方向第一格的那条实线竖线，是游离出去的
        xAxis.setDrawAxisLine(false)
        xAxis.labelRotationAngle = -45f

        // The label count thins out long ranges. For example, 90 dates give num 3 and 90/3 = 30,
        // which falls in 21..30, so count = 90/9 = 10. For 45 dates, num is 2 and 45/2 = 22, so
        // count = 45/6 = 7. In all-time mode, a single date still asks for 2 labels.
        if (grow != null) {
            var count = 0
            val size = readDates.size
            val num = divideNum(size)
            if (type == TYPE_ALL) {
                if (size > 1) {
                    if (size / num in 12..20) {
                        count = size / (num * 2)
                    } else if (size / num in 21..30) {
                        count = size / (num * 3)
                    } else {
                        count = size / num
                    }
                    xAxis.setLabelCount(count, false)
                } else {
                    count = 2
                    xAxis.setLabelCount(count, false)
                }
            } else {
                if (size / num in 12..20) {
                    count = size / (num * 2)
                } else if (size / num in 21..30) {
                    count = size / (num * 3)
                } else {
                    // Here the month view labels every point when size / num is under 12. This
                    // differs from the all-time branch, which falls back to size / num.
                    count = size
                }
                xAxis.setLabelCount(count, false)

            }
        }

        // Turns an x index into a MM-dd label from the matching yyyy-MM-dd string. Indices outside
        // readDates give an empty label, and the library default is used only while grow is null.
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                if (grow != null) {
                    val index: Int = value.toInt()
                    var lastLabel = ""

                    if (readDates.isNotEmpty() && value < readDates.size && value >= 0) {
                        val str = readDates[index]
                        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        var date: Date? = null
                        try {
                            date = sdf.parse(str)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }

                        val format = SimpleDateFormat("MM", Locale.getDefault())
                        val format2 = SimpleDateFormat("dd", Locale.getDefault())

                        lastLabel = date?.let { format.format(it) } + "-" + date?.let { format2.format(it) }
                    }
                    return lastLabel
                }
                return super.getAxisLabel(value, axis)
            }
        }
        //获取右边的轴线
        val rightAxis = binding.chart.axisRight
        rightAxis.setTextColor(orange)
        rightAxis.textSize = if (isPad(mActivity)) 12f else 9.0f
        rightAxis.setDrawAxisLine(false)

        if (grow != null) {
            var leftMax = 0
            var leftMin = 0
            if (rightData.isNotEmpty()) {

                leftMin = rightData[0]
                for (time in rightData) {
                    if (time > leftMax) {
                        leftMax = time
                    }
                    if (leftMin == 0) {
                        leftMin = time
                    }
                    if (time < leftMin) {
                        leftMin = time
                    }
                }
            }

            // Bounds are widened to multiples of 5: the max is rounded up and the min rounded
            // down, so 23 becomes 25 and 7 becomes 5.
            if (leftMax % 5 != 0) {
                leftMax = (leftMax / 5 + 1) * 5
            }
            if (leftMin % 5 != 0) {
                leftMin = (leftMin / 5) * 5
            }
            // The axis starts at zero when the span is wide relative to the max. Integer division
            // happens before the multiply. With 25 and 5, 25 - (20/3)*5 = 25 - 30 < 0, so the axis
            // starts at 0. With 105 and 95, 105 - 3*5 = 90, so it starts at 95.
            if (leftMax - (leftMax - leftMin) / 3 * 5 < 0) {
                rightAxis.axisMinimum = 0f
                rightAxis.setStartAtZero(true)
            } else {
                rightAxis.axisMinimum = leftMin.toFloat()
                rightAxis.setStartAtZero(false)
            }

            // An all-zero or empty series would give a zero-height axis, so the range is forced to
            // 0..5.
            if (leftMax == 0) {
                rightAxis.axisMinimum = 0f
                rightAxis.setStartAtZero(true)
                leftMax = 5
            }
            rightAxis.axisMaximum = leftMax.toFloat()
        }
        // Granularity 1 with six unforced labels keeps the count axis on whole numbers.
        rightAxis.isGranularityEnabled = true
        rightAxis.granularity = 1f
        rightAxis.setLabelCount(6, false)
        // 不绘制0线
        rightAxis.setDrawZeroLine(false)
        // 绘制网格线
        rightAxis.setDrawGridLines(true)


        //获取左边的轴线
        val leftAxis = binding.chart.axisLeft
        leftAxis.setTextColor(green)
        leftAxis.textSize = if (isPad(mActivity)) 12f else 9.0f
        //禁用y轴不显示
        leftAxis.setDrawAxisLine(false)

        // The left axis is measured in minutes. getMinute rounds each bound up, so samples of 90
        // and 3600 seconds give 2 and 60. After rounding to fives that becomes 0 and 60, and 60 -
        // 20*5 < 0 puts the minimum at 0.
        var leftMax = 0
        var leftMin = 0
        if (leftData.isNotEmpty()) {
            leftMin = getMinute(leftData.minOrNull() ?: 0)
            leftMax = getMinute(leftData.maxOrNull() ?: 0)

        }

        if (leftMax % 5 != 0) {
            leftMax = (leftMax / 5 + 1) * 5
        }
        if (leftMin % 5 != 0) {
            leftMin = (leftMin / 5) * 5
        }
        if (leftMax - (leftMax - leftMin) / 3 * 5 < 0) {
            leftAxis.axisMinimum = 0f
            leftAxis.setStartAtZero(true)
        } else {
            leftAxis.axisMinimum = leftMin.toFloat()
            leftAxis.setStartAtZero(false)
        }

        if (leftMax == 0) {
            leftAxis.axisMinimum = 0f
            leftAxis.setStartAtZero(true)
            leftMax = 5
        }
        leftAxis.axisMaximum = leftMax.toFloat()
        // Forcing exactly 6 labels spreads them evenly from min to max, so a 0..25 axis reads 0,
        // 5, 10, 15, 20, 25. Granularity is turned off below so it does not alter that spacing.
        leftAxis.setLabelCount(6, true)
        // 绘制网格线
        leftAxis.setDrawGridLines(true)
        // 不绘制0线
        leftAxis.setDrawZeroLine(false)
        // 设置虚线
        leftAxis.enableGridDashedLine(10f, 10f, 0f)

        leftAxis.isGranularityEnabled = false

        //设置数据
        setData(leftData, rightData)

        // 设置自定览标记
        val mv = LineChartMarkView(
            mActivity,
            xAxis.valueFormatter,
            readDates
        )

        // 设置标记视图
        mv.setChartView(binding.chart)
        binding.chart.setMarker(mv)
    }

    /**
     * description: 设置数据
     */
    private fun setData(leftData: List<Int>, rightData: List<Int>) {

        val count = leftData.size
        val size = rightData.size
        // 设置第一组折线（Line）的值
        val values1 = ArrayList<Entry>()
        if (leftData.isNotEmpty()) {
            var i = 0
            while (i < count) {
                values1.add(Entry(i.toFloat(), getMinute(leftData[i]).toFloat()))
                i++
            }
        }

        // 设置第二组折线（Line）的值
        val values2 = ArrayList<Entry>()
        if (rightData.isNotEmpty()) {
            var i = 0
            while (i < size) {
                values2.add(Entry(i.toFloat(), rightData[i].toFloat()))
                i++
            }
        }


        // 判断图表中原来是否有数据
        if (binding.chart.data != null && binding.chart.data.dataSetCount > 0) {

            //如果axis1 有值，那么获取他的值进行更换
            var set1: LineDataSet? =
                binding.chart.data.getDataSetByIndex(0) as LineDataSet?

            set1!!.values = values1
            //如果axis2 有值，那么获取他的值进行更换
            if (rightData.isNotEmpty()) {
                val set2 = binding.chart.data.getDataSetByIndex(1) as LineDataSet
                set2.values = values2
            }

            //刷新数据
            binding.chart.data.notifyDataChanged()
            binding.chart.notifyDataSetChanged()
        } else {
            var set: LineDataSet

            // create a dataset and give it a type
            set = LineDataSet(values1, "每日学习时长（分钟）")
            set.axisDependency = YAxis.AxisDependency.LEFT
            set.isDrawValuesEnabled()
            set.setDrawValues(false)
            set.color = green
            set.setCircleColor(green)

            set.circleRadius = getDp(0.8f)
            set.lineWidth = getDp(0.8f)
            set.setDrawCircleHole(false)
            set.setDrawCircles(true)
            //设置线条样式
            set.mode = LineDataSet.Mode.LINEAR

            // The answer-count line is created only when rightData has values; otherwise the chart
            // holds just the study-time set.
            if (rightData.isNotEmpty()) {
                //创建第二条线
                val set2 = LineDataSet(values2, "累计答题数（个）")
                set2.isDrawValuesEnabled()
                set2.setDrawValues(false)
                set2.axisDependency = YAxis.AxisDependency.RIGHT
                set2.valueTextSize = if (isPad(mActivity)) 12f else 9.0f
                set2.color = orange
                set2.setCircleColor(orange)

                //设置第二条线的样式
                set2.enableDashedLine(0f, 0f, 0f)

                set2.circleRadius = getDp(0.8f)
                set2.lineWidth = getDp(0.8f)
                set2.setDrawCircleHole(false)
                set2.setDrawCircles(true)

                set2.mode = LineDataSet.Mode.LINEAR

                val dataSets: ArrayList<ILineDataSet> = ArrayList<ILineDataSet>()
                dataSets.add(set) // add the data sets
                dataSets.add(set2)

                val data = LineData(dataSets)

                //给linedata设置值
                data.setValueTextSize(
                    if (isPad(
                            mActivity
                        )
                    ) 12f else 9.0f
                )
                // 数值只显示整数部分
                data.setValueFormatter(object : ValueFormatter() {
                    // Cuts the text at the decimal point, so 12.0 and 12.7 both read 12; this
                    // truncates and does not round.
                    override fun getFormattedValue(value: Float): String {
                        var sb = value.toString();
                        if (sb.isNotEmpty()) sb = sb.substring(0, sb.indexOf(".", 0, false))
                        return sb
                    }
                })
                binding.chart.setData(data)
            } else {

                val dataSets: ArrayList<ILineDataSet> = ArrayList<ILineDataSet>()
                dataSets.add(set) // add the data sets


                val data = LineData(dataSets)

                //给linedata设置值
                data.setValueTextSize(
                    if (isPad(
                            mActivity
                        )
                    ) 12f else 9.0f
                )
                // 数值只显示整数部分
                data.setValueFormatter(object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        var sb = value.toString();
                        if (sb.isNotEmpty()) sb = sb.substring(0, sb.indexOf(".", 0, false))
                        return sb
                    }
                })
                binding.chart.setData(data)
            }
        }
    }

    /**
     * Returns how many points share one slot so that size / num stays at or under 30. That is
     * ceil(size / 30) above 30, so 31 gives 2, 60 gives 2 and 61 gives 3; 30 and below give 1.
     */
    private fun divideNum(size: Int): Int {
        var res = 1
        if (size > 30) {
            if (size % 30 != 0) {
                res = size / 30 + 1
            } else if (size >= 30) {
                res = size / 30
            }
        } else if (size < 30) {
            res = 1
        }
        return res
    }

    /**
     * Converts seconds to minutes, rounding any partial minute up: 0 gives 0, 60 gives 1, 61 gives
     * 2.
     */
    fun getMinute(second: Int): Int {
        var min = second / 60;
        if (second % 60 != 0) {
            min += 1
        }
        return min
    }

    /**
     * Kotlin's infix and binds tighter than >=, so the size bits are masked before the comparison.
     * Large and xlarge screens count as a pad.
     */
    fun isPad(context: Context): Boolean {
        return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE  // 判断是否是平板，不推荐做法
    }
}
