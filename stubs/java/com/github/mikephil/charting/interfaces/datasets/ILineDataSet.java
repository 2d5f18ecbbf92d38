// Stand-in for MPAndroidChart (not served by the registry): what the line chart reads from a data
// set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getValues();

    String getLabel();

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    int getCircleColor();

    float getCircleRadius();

    float getLineWidth();

    boolean isDrawCirclesEnabled();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawValuesEnabled();

    float getValueTextSize();

    void setValueTextSize(float size);

    ValueFormatter getValueFormatter();

    void setValueFormatter(ValueFormatter formatter);

    DashPathEffect getDashPathEffect();
}
