// Stand-in for MPAndroidChart's PieDataSet: one slice per entry, sized by its value.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {
    /**
     * Stored only; the slices are drawn touching.
     */
    public float sliceSpace;
    public float selectionShift = 12f;

    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }
}
