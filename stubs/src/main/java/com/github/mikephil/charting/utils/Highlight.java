// Stand-in for MPAndroidChart's Highlight: which entry (x index) of which data set is selected.
package com.github.mikephil.charting.utils;

public class Highlight {
    public final int xIndex;
    public final int dataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }
}
