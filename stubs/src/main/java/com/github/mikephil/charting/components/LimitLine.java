// Stand-in for MPAndroidChart's LimitLine: a labelled horizontal line at a y value.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public class LimitLine {
    public final float limit;
    public final String label;
    public int lineColor = Color.RED;
    public float lineWidth = 2f;
    public int textColor = Color.BLACK;
    public float textSize = 10f;
    public DashPathEffect dashPathEffect;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    /**
     * The width is kept as given; MPAndroidChart clamps it and converts it from dp to pixels.
     */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        this.dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
}
