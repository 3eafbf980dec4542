// Stand-in for MPAndroidChart's XAxis: the bar chart's x labels are drawn under the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public XAxisPosition position = XAxisPosition.BOTTOM;
    public int spaceBetweenLabels = 4;

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /**
     * Stored only; every label is drawn.
     */
    public void setSpaceBetweenLabels(int characters) {
        this.spaceBetweenLabels = characters;
    }
}
