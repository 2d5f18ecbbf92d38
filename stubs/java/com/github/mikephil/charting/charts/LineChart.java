// Stand-in for MPAndroidChart (not served by the registry): a line chart view that keeps the
// LineData it is given and draws it plainly in onDraw: grid, axis lines and labels, one polyline per
// data set in its colour (circles, values), the legend, and the marker at a touched point. A touch
// highlights the nearest entry. There is no zoom, so dragging has nothing to pan.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart {
    private static final int GRID_COLOR = Color.rgb(210, 210, 210);
    private static final int AXIS_COLOR = Color.GRAY;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private LineData data;
    private Highlight highlight;
    private boolean drawBorders = false;
    private boolean drawGridBackground = false;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom = false;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /** Plot area and value ranges of the last draw; touches are mapped through them. */
    private final RectF plot = new RectF();
    private final float[] xRange = new float[2];
    private final float[] leftRange = new float[2];
    private final float[] rightRange = new float[2];

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public LineData getLineData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    /** Drops the data (the no-data text shows) and the highlight. */
    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    /** Redraws from the data's current bounds (recompute them first with LineData.notifyDataChanged). */
    public void notifyDataSetChanged() {
        highlight = null;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /**
     * This flag is only stored and never read: the stub has no panning, while in MPAndroidChart
     * enabling drag lets a finger move a zoomed chart.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * This flag is only stored and never read: the stub cannot zoom, while in MPAndroidChart it
     * enables pinch and double-tap scaling.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /**
     * This flag is only stored and never read: in MPAndroidChart, true makes a pinch scale both
     * axes together, but the stub has no zoom at all.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        plot.setEmpty();
        paint.setPathEffect(null);
        if (data == null || data.getEntryCount() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(getNoDataText(), getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        boolean hasLeft = hasSets(YAxis.AxisDependency.LEFT);
        boolean hasRight = hasSets(YAxis.AxisDependency.RIGHT);
        range(xAxis, data.getXMin(), data.getXMax(), false, xRange);
        range(axisLeft, data.getYMin(YAxis.AxisDependency.LEFT), data.getYMax(YAxis.AxisDependency.LEFT),
                axisLeft.isStartAtZero(), leftRange);
        range(axisRight, data.getYMin(YAxis.AxisDependency.RIGHT), data.getYMax(YAxis.AxisDependency.RIGHT),
                axisRight.isStartAtZero(), rightRange);

        float pad = dp(4);
        float[] xValues = labels(xAxis, xRange);
        String[] xTexts = texts(xAxis, xValues);
        float[] leftValues = hasLeft ? labels(axisLeft, leftRange) : new float[0];
        String[] leftTexts = texts(axisLeft, leftValues);
        float[] rightValues = hasRight ? labels(axisRight, rightRange) : new float[0];
        String[] rightTexts = texts(axisRight, rightValues);

        float leftWidth = hasLeft ? maxWidth(axisLeft, leftTexts) + pad : 0;
        float rightWidth = hasRight ? maxWidth(axisRight, rightTexts) + pad : 0;
        double angle = Math.toRadians(xAxis.getLabelRotationAngle());
        paint.setTextSize(dp(xAxis.getTextSize()));
        float xTextHeight = -paint.ascent();
        float xLabelsHeight = 0;
        for (String text : xTexts) {
            float w = paint.measureText(text);
            xLabelsHeight = Math.max(xLabelsHeight,
                    (float) (w * Math.abs(Math.sin(angle)) + xTextHeight * Math.abs(Math.cos(angle))));
        }
        xLabelsHeight += pad;

        Legend legend = getLegend();
        paint.setTextSize(dp(11));
        float legendLine = (paint.descent() - paint.ascent()) * 1.4f;
        int legendLines = legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL ? 1 : data.getDataSetCount();
        float legendHeight = legendLines * legendLine + pad;
        boolean legendTop = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;

        plot.set(dp(getExtraLeftOffset()) + pad + leftWidth,
                pad * 2 + (legendTop ? legendHeight : 0) + (xTop ? xLabelsHeight : 0),
                getWidth() - dp(getExtraRightOffset()) - pad - rightWidth,
                getHeight() - pad * 2 - (legendTop ? 0 : legendHeight) - (xTop ? 0 : xLabelsHeight));
        if (plot.width() <= 0 || plot.height() <= 0) {
            plot.setEmpty();
            return;
        }

        paint.setTextAlign(Paint.Align.LEFT);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, paint);
        }
        drawGridAndAxisLines(canvas, hasLeft, hasRight, xValues, leftValues, rightValues);

        int save = canvas.save();
        canvas.clipRect(plot.left - pad, plot.top - pad, plot.right + pad, plot.bottom + pad);
        for (ILineDataSet set : data.getDataSets()) drawDataSet(canvas, set);
        canvas.restoreToCount(save);

        drawYLabels(canvas, axisLeft, leftValues, leftTexts, leftRange, plot.left - pad, Paint.Align.RIGHT);
        drawYLabels(canvas, axisRight, rightValues, rightTexts, rightRange, plot.right + pad, Paint.Align.LEFT);
        drawXLabels(canvas, xValues, xTexts, xTop ? plot.top - xLabelsHeight : plot.bottom + pad, xTextHeight);
        drawLegend(canvas, legendTop ? pad : getHeight() - pad - legendHeight, legendLine);

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(AXIS_COLOR);
            canvas.drawRect(plot, paint);
        }
        drawMarker(canvas);
    }

    private boolean hasSets(YAxis.AxisDependency dependency) {
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getAxisDependency() == dependency && !set.getValues().isEmpty()) return true;
        }
        return false;
    }

    /** Axis range: the custom minimum/maximum where set, else the data's; never empty. */
    private static void range(AxisBase axis, float dataMin, float dataMax, boolean startAtZero, float[] out) {
        boolean noData = dataMin > dataMax;
        float min = axis.isAxisMinCustom() ? axis.getAxisMinimum() : (noData ? 0f : dataMin);
        float max = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : (noData ? 1f : dataMax);
        if (startAtZero) min = 0f;
        if (max <= min) {
            min -= 0.5f;
            max = min + 1f;
        }
        out[0] = min;
        out[1] = max;
    }

    /** Label values: exactly labelCount evenly when forced, else a round step of at least the granularity. */
    private static float[] labels(AxisBase axis, float[] range) {
        int count = axis.getLabelCount();
        float span = range[1] - range[0];
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) values[i] = range[0] + span * i / (count - 1);
            return values;
        }
        double raw = span / (count - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / magnitude;
        double step = (r <= 1 ? 1 : r <= 2 ? 2 : r <= 5 ? 5 : 10) * magnitude;
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) step = axis.getGranularity();
        List<Float> values = new ArrayList<>();
        for (double v = Math.ceil(range[0] / step) * step; v <= range[1] + step * 1e-4; v += step) {
            values.add((float) v);
        }
        float[] out = new float[values.size()];
        for (int i = 0; i < out.length; i++) out[i] = values.get(i);
        return out;
    }

    private static String[] texts(AxisBase axis, float[] values) {
        String[] texts = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            String text = axis.getValueFormatter().getAxisLabel(values[i], axis);
            texts[i] = text == null ? "" : text;
        }
        return texts;
    }

    private float maxWidth(AxisBase axis, String[] texts) {
        paint.setTextSize(dp(axis.getTextSize()));
        float width = 0;
        for (String text : texts) width = Math.max(width, paint.measureText(text));
        return width;
    }

    private float px(float x) {
        return plot.left + (x - xRange[0]) / (xRange[1] - xRange[0]) * plot.width();
    }

    private float py(float y, YAxis.AxisDependency dependency) {
        float[] r = dependency == YAxis.AxisDependency.LEFT ? leftRange : rightRange;
        return plot.bottom - (y - r[0]) / (r[1] - r[0]) * plot.height();
    }

    private void drawGridAndAxisLines(Canvas canvas, boolean hasLeft, boolean hasRight,
                                      float[] xValues, float[] leftValues, float[] rightValues) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.7f));
        paint.setColor(GRID_COLOR);
        if (xAxis.isDrawGridLinesEnabled()) {
            paint.setPathEffect(xAxis.getGridDashPathEffect());
            for (float v : xValues) line(canvas, px(v), plot.top, px(v), plot.bottom);
        }
        drawYGrid(canvas, axisLeft, leftValues);
        drawYGrid(canvas, axisRight, rightValues);
        paint.setPathEffect(null);
        paint.setColor(AXIS_COLOR);
        paint.setStrokeWidth(dp(1));
        if (xAxis.isDrawAxisLineEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? plot.top : plot.bottom;
            canvas.drawLine(plot.left, y, plot.right, y, paint);
        }
        if (hasLeft && axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        if (hasRight && axisRight.isDrawAxisLineEnabled()) canvas.drawLine(plot.right, plot.top, plot.right, plot.bottom, paint);
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            float[] r = axis == axisLeft ? leftRange : rightRange;
            if ((axis == axisLeft ? hasLeft : hasRight) && axis.isDrawZeroLineEnabled() && r[0] <= 0 && r[1] >= 0) {
                float y = py(0f, axis.getAxisDependency());
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
        }
    }

    private void drawYGrid(Canvas canvas, YAxis axis, float[] values) {
        if (!axis.isDrawGridLinesEnabled()) return;
        paint.setPathEffect(axis.getGridDashPathEffect());
        for (float v : values) {
            float y = py(v, axis.getAxisDependency());
            line(canvas, plot.left, y, plot.right, y);
        }
    }

    /** Drawn as a path so dash effects apply. */
    private void line(Canvas canvas, float x0, float y0, float x1, float y1) {
        path.reset();
        path.moveTo(x0, y0);
        path.lineTo(x1, y1);
        canvas.drawPath(path, paint);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) return;
        YAxis.AxisDependency dependency = set.getAxisDependency();
        path.reset();
        for (int i = 0; i < values.size(); i++) {
            Entry e = values.get(i);
            if (i == 0) path.moveTo(px(e.getX()), py(e.getY(), dependency));
            else path.lineTo(px(e.getX()), py(e.getY(), dependency));
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        paint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        for (Entry e : values) {
            float x = px(e.getX());
            float y = py(e.getY(), dependency);
            if (set.isDrawCirclesEnabled()) {
                float radius = dp(set.getCircleRadius());
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2f, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), x, y - dp(5), paint);
                paint.setTextAlign(Paint.Align.LEFT);
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float[] values, String[] texts, float[] range,
                             float x, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(align);
        float half = -paint.ascent() / 2f;
        for (int i = 0; i < values.length; i++) {
            canvas.drawText(texts[i], x, py(values[i], axis.getAxisDependency()) + half, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawXLabels(Canvas canvas, float[] values, String[] texts, float top, float textHeight) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(dp(xAxis.getTextSize()));
        float angle = xAxis.getLabelRotationAngle();
        paint.setTextAlign(angle < 0 ? Paint.Align.RIGHT : angle > 0 ? Paint.Align.LEFT : Paint.Align.CENTER);
        for (int i = 0; i < values.length; i++) {
            int save = canvas.save();
            canvas.translate(px(values[i]), top);
            if (angle != 0) {
                canvas.rotate(angle);
                canvas.drawText(texts[i], 0, textHeight / 2f, paint);
            } else {
                canvas.drawText(texts[i], 0, textHeight, paint);
            }
            canvas.restoreToCount(save);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawLegend(Canvas canvas, float top, float lineHeight) {
        Legend legend = getLegend();
        float form = dp(8);
        float gap = dp(4);
        float spacing = dp(12);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(11));
        List<ILineDataSet> sets = data.getDataSets();
        boolean horizontal = legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        float total = 0;
        for (ILineDataSet set : sets) {
            total += form + gap + paint.measureText(String.valueOf(set.getLabel())) + spacing;
        }
        total -= spacing;
        float x = 0;
        float centerY = top + lineHeight / 2f;
        boolean first = true;
        for (ILineDataSet set : sets) {
            String label = String.valueOf(set.getLabel());
            float width = horizontal ? total : form + gap + paint.measureText(label);
            if (!horizontal || first) {
                first = false;
                switch (legend.getHorizontalAlignment()) {
                    case CENTER: x = (getWidth() - width) / 2f; break;
                    case RIGHT: x = getWidth() - dp(4) - width; break;
                    default: x = dp(4);
                }
            }
            paint.setColor(set.getColor());
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2f, centerY, form / 2f, paint);
            } else {
                canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, paint);
            }
            paint.setColor(Color.BLACK);
            canvas.drawText(label, x + form + gap, centerY - (paint.ascent() + paint.descent()) / 2f, paint);
            if (horizontal) {
                x += form + gap + paint.measureText(label) + spacing;
            } else {
                centerY += lineHeight;
            }
        }
    }

    private void drawMarker(Canvas canvas) {
        MarkerView marker = getMarker();
        if (marker == null || highlight == null) return;
        ILineDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) return;
        for (Entry e : set.getValues()) {
            if (e.getX() == highlight.getX() && e.getY() == highlight.getY()) {
                marker.refreshContent(e, highlight);
                marker.draw(canvas, px(e.getX()), py(e.getY(), set.getAxisDependency()));
                return;
            }
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled() || data == null || plot.isEmpty()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN
                || (action == MotionEvent.ACTION_MOVE && isHighlightPerDragEnabled())) {
            // The highlight is set as soon as a finger goes down, and touching the same entry
            // again keeps it selected. In MPAndroidChart a single tap highlights, and tapping the
            // already highlighted entry clears it.
            highlight = nearest(event.getX(), event.getY());
            invalidate();
        } else if (action == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The entry drawn closest to (x, y) over all data sets. */
    private Highlight nearest(float x, float y) {
        // Any touch inside the chart selects some entry, since the straight-line search below has
        // no distance limit. MPAndroidChart's highlighter first takes the closest x-value, then
        // the nearest data set, and ignores touches beyond its maximum highlight distance.
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<ILineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            ILineDataSet set = sets.get(i);
            for (Entry e : set.getValues()) {
                float dx = px(e.getX()) - x;
                float dy = py(e.getY(), set.getAxisDependency()) - y;
                float distance = dx * dx + dy * dy;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }
}
