// Stand-in for achartengine's XYSeriesRenderer: the colour one series is drawn in.
package org.achartengine.renderer;

import android.graphics.Color;

public class XYSeriesRenderer {
    public int color = Color.BLUE;

    public void setColor(int color) {
        this.color = color;
    }
}
