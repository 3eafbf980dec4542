// Stand-in for MPAndroidChart's ChartData: the x labels, the data sets and how values are written.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    public final List<String> xVals;
    public final List<T> dataSets;
    public int valueTextColor = Color.BLACK;
    public float valueTextSize = 10f;
    public Typeface valueTypeface;

    /**
     * Both lists are kept as given; nothing here derives the y range or value sum that
     * MPAndroidChart's ChartData computes on construction.
     */
    public ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public void setValueTypeface(Typeface typeface) {
        this.valueTypeface = typeface;
    }

    // Applies to every data set.
    public void setValueFormatter(ValueFormatter formatter) {
        for (T set : dataSets) {
            set.setValueFormatter(formatter);
        }
    }
}
