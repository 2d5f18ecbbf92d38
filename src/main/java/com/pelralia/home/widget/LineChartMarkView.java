/*
 * Shows a tooltip for a line chart. On each highlight, refreshContent fills a date row from the
 * supplied date list and one value row for data set 0 or 1. draw then paints a white rounded box
 * with a pointer arrow and renders the layout inside it. The box sits above the touched point, or
 * below it when there is too little room above. It is shifted sideways to stay inside the chart
 * near the left or right edge. All drawing uses a saved canvas state that is restored before draw
 * returns.
 */
package com.pelralia.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.pelralia.home.R;

import java.util.List;

public class LineChartMarkView extends MarkerView {

    /**
     * Arrow, gap and corner sizes are converted from dp to whole pixels once per instance, when
     * the instance is built.
     */
    private final int DEFAULT_INDICATOR_COLOR = Color.WHITE;
    private final int ARROW_HEIGHT = dp2px(10);            //箭头高度
    private final int ARROW_WIDTH = dp2px(15);            //箭头宽度
    private final float ARROW_OFFSET = dp2px(2);     //箭头与标记视图之间的间距
    private final float BG_CORNER = dp2px(2);        //背景矩形的角大小
    private ValueFormatter valueFormatter;
    private TextView tvDate;
    private TextView tvValue0;
    private TextView tvValue1;
    private List<String> dateList;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     */
    public LineChartMarkView(Context context, ValueFormatter valueFormatter, List<String> dateList) {
        // Inflates the marker layout; the three text views below must exist in it under these ids.
        super(context, R.layout.custom_marker_view);
        this.valueFormatter = valueFormatter;
        this.dateList = dateList;
        tvDate = findViewById(R.id.tv_date);
        tvValue0 = findViewById(R.id.tv_value0);
        tvValue1 = findViewById(R.id.tv_value1);
    }

    /**
     * 显示当前点的日期和所在数据集的数值
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Chart chart = getChartView();
        if (chart instanceof LineChart) {
            LineChart lineChart = (LineChart) chart;
            List<ILineDataSet> dataSets = lineChart.getLineData().getDataSets();

            // Both value rows are hidden first so only the highlighted set's row is shown; an
            // index other than 0 or 1 leaves both hidden.
            tvValue0.setVisibility(View.GONE);
            tvValue1.setVisibility(View.GONE);
            int dataSetIndex = highlight.getDataSetIndex();
            if (dataSetIndex >= 0 && dataSetIndex < dataSets.size()) {
                // Every data set in the chart must be a LineDataSet or this cast throws.
                LineDataSet lineDataSet = (LineDataSet) dataSets.get(dataSetIndex);
                // The entry's x value is used as a list index here and for dateList below, so x
                // must be a whole number within range of both lists.
                float yValue = lineDataSet.getValues().get((int) e.getX()).getY();
                if (dataSetIndex == 0) {
                    tvValue0.setText(lineDataSet.getLabel() + "：" + (int) yValue);
                    tvValue0.setVisibility(View.VISIBLE);
                } else if (dataSetIndex == 1) {
                    tvValue1.setText(lineDataSet.getLabel() + "：" + (int) yValue);
                    tvValue1.setVisibility(View.VISIBLE);
                }
            }
            tvDate.setText(dateList.get((int) e.getX()));
        }
        // The base call measures and lays out the marker again so its size fits the new text
        // before drawing.
        super.refreshContent(e, highlight);
    }

    /**
     * 设置标记视图偏移量
     * 计算总偏移量
     */
    @Override
    public MPPointF getOffset() {
        // Centres the view horizontally and puts it just above the point; a 200×60 view gives
        // (-100, -60).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    /**
     * 绘制标记视图
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        Chart chart = getChartView();

        // Without a chart there is no width to clamp against, so the library's default drawing is
        // used.
        if (chart == null) {
            super.draw(canvas, posX, posY);
            return;
        }

        /**
         * 背景画笔：白色
         */
        Paint bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(DEFAULT_INDICATOR_COLOR);

        /**
         * 箭头画笔：白色
         */
        Paint arrowPaint = new Paint();
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setAntiAlias(true);
        arrowPaint.setColor(DEFAULT_INDICATOR_COLOR);

        float width = getWidth();
        float height = getHeight();

        int restoreCount = canvas.save();

        /**
         * x、y坐标偏移量
         */
        canvas.translate(posX, posY);

        // When the point is closer to the top than the box height plus the arrow, the box is drawn
        // below the point with the arrow pointing up. For example, a 60 px box with a 30 px arrow
        // at posY 50 takes this branch, since 50 < 90.
        Path arrowPath = new Path();

        /**
         * 如果当前点坐标Y小于（该View高度 + 箭头高度）
         * 箭头朝上
         */
        if (posY < height + ARROW_HEIGHT) {
            /**
             * 箭头朝上
             */
            canvas.translate(0, ARROW_HEIGHT + height);
            if (posX > (chart.getWidth() - width / 2)) {
                // Shifts the box left so its right edge meets the chart edge. With chart width
                // 1000, box width 200 and posX 950, the shift is -(100 - 50) = -50, so the box
                // spans 800 to 1000.
                canvas.translate(-(width / 2 - (chart.getWidth() - posX)), 0);
                arrowPath.moveTo(width / 2 - (chart.getWidth() - posX) - ARROW_OFFSET, -(ARROW_HEIGHT + height + ARROW_OFFSET));
                arrowPath.lineTo(ARROW_WIDTH / 2.0F, -(height - BG_CORNER));
                arrowPath.lineTo(-ARROW_WIDTH / 2.0F, -(height - BG_CORNER));
                arrowPath.moveTo(width / 2 - (chart.getWidth() - posX) - ARROW_OFFSET, -(ARROW_HEIGHT + height + ARROW_OFFSET));
            } else if (posX > width / 2) {
                arrowPath.moveTo(0, -(height + ARROW_HEIGHT));
                arrowPath.lineTo(ARROW_WIDTH / 2.0F, -(height - BG_CORNER));
                arrowPath.lineTo(-ARROW_WIDTH / 2.0F, -(height - BG_CORNER));
                arrowPath.lineTo(0, -(height + ARROW_HEIGHT));
            } else {
                // Shifts the box right so its left edge sits at 0. With box width 200 and posX 40,
                // the shift is 60, so the box spans 0 to 200.
                canvas.translate(width / 2 - posX, 0);
                arrowPath.moveTo(-(width / 2 - posX) - ARROW_OFFSET, -(ARROW_HEIGHT + height + ARROW_OFFSET));
                arrowPath.lineTo(ARROW_WIDTH / 2.0F, -(height - BG_CORNER));
                arrowPath.lineTo(-ARROW_WIDTH / 2.0F, -(height - BG_CORNER));
                arrowPath.moveTo(-(width / 2 - posX) - ARROW_OFFSET, -(ARROW_HEIGHT + height + ARROW_OFFSET));
            }
            /**
             * 绘制箭头、绘制背景矩形
             */
            RectF roundRect = new RectF(-width / 2, -height, width / 2, 0);
            canvas.drawPath(arrowPath, arrowPaint);
            canvas.drawRoundRect(roundRect, BG_CORNER, BG_CORNER, bgPaint);

            // Moves the origin to the box's top-left corner so the layout's views are drawn inside
            // the background.
            canvas.translate(-width / 2, -height);
        } else {
            /**
             * 箭头朝下
             */
            canvas.translate(0, -height - ARROW_HEIGHT);
            /**
             * 绘制箭头、绘制背景矩形
             */
            if (posX < width / 2) {
                // Same left-edge clamp as in the upward case: the box is moved right by width/2 -
                // posX.
                canvas.translate(width / 2 - posX, 0);
                arrowPath.moveTo(-(width / 2 - posX) + ARROW_OFFSET, ARROW_HEIGHT + height + ARROW_OFFSET);
                arrowPath.lineTo(ARROW_WIDTH / 2.0F, height - BG_CORNER);
                arrowPath.lineTo(-ARROW_WIDTH / 2.0F, height - BG_CORNER);
                arrowPath.moveTo(-(width / 2 - posX) + ARROW_OFFSET, ARROW_HEIGHT + height + ARROW_OFFSET);
            } else if (posX > chart.getWidth() - width / 2) {
                // Same right-edge clamp as in the upward case, keeping the box's right edge at the
                // chart width.
                canvas.translate(-(width / 2 - (chart.getWidth() - posX)), 0);
                arrowPath.moveTo(width / 2 - (chart.getWidth() - posX) + ARROW_OFFSET, ARROW_HEIGHT + height + ARROW_OFFSET);
                arrowPath.lineTo(ARROW_WIDTH / 2.0F, height - BG_CORNER);
                arrowPath.lineTo(-ARROW_WIDTH / 2.0F, height - BG_CORNER);
                arrowPath.moveTo(width / 2 - (chart.getWidth() - posX) + ARROW_OFFSET, ARROW_HEIGHT + height + ARROW_OFFSET);
            } else {
                arrowPath.moveTo(0, ARROW_HEIGHT + height);
                arrowPath.lineTo(ARROW_WIDTH / 2.0F, height - BG_CORNER);
                arrowPath.lineTo(-ARROW_WIDTH / 2.0F, height - BG_CORNER);
                arrowPath.moveTo(0, ARROW_HEIGHT + height);
            }
            RectF roundRect = new RectF(-width / 2, 0, width / 2, height);
            canvas.drawPath(arrowPath, arrowPaint);
            canvas.drawRoundRect(roundRect, BG_CORNER, BG_CORNER, bgPaint);
            // The box already starts at y 0 here, so only the horizontal move to its left edge is
            // needed before drawing the views.
            canvas.translate(-width / 2, 0);
        }

        /**
         * 绘制视图
         */
        draw(canvas);
        // Restores the canvas to its saved state so these translations do not shift later chart
        // drawing.
        canvas.restoreToCount(restoreCount);
    }

    /**
     * dp转px
     */
    private int dp2px(int dps) {
        // applyDimension returns a float that the cast truncates; 2 dp at density 2.625 gives
        // 5.25, stored as 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, getResources().getDisplayMetrics());
    }
}
