// Stand-in for MPAndroidChart's YAxis: its top value (NaN: the highest bar), label formatter and
// limit lines.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {
    public float axisMaxValue = Float.NaN;
    /**
     * Stored only; this stub draws no axis labels.
     */
    public ValueFormatter valueFormatter;
    public final List<LimitLine> limitLines = new ArrayList<>();

    public void setAxisMaxValue(float max) {
        this.axisMaxValue = max;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }
}
