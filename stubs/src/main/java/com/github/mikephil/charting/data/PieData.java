// Stand-in for MPAndroidChart's PieData: slice labels and the one pie data set for a PieChart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieData extends ChartData<PieDataSet> {

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, new ArrayList<PieDataSet>());
        dataSets.add(dataSet);
    }
}
