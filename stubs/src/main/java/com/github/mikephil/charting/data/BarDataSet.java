// Stand-in for MPAndroidChart's BarDataSet: bar entries; barSpacePercent is the share of each bar's
// slot left empty.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public float barSpacePercent = 15f;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setBarSpacePercent(float percent) {
        this.barSpacePercent = percent;
    }
}
