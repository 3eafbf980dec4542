// Stand-in for achartengine's XYMultipleSeriesRenderer: the chart-wide settings, the x text labels
// and one series renderer per series (series i takes renderer i). Axis limits left NaN are taken
// from the data (y from 0).
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
    public Orientation orientation = Orientation.HORIZONTAL;
    public int xLabels = 5;
    public int yLabels = 5;
    public float axisTitleTextSize = 12f;
    public float chartTitleTextSize = 15f;
    public float labelsTextSize = 10f;
    public boolean zoomButtonsVisible;
    public boolean panXEnabled = true;
    public boolean panYEnabled = true;
    public boolean clickEnabled;
    public boolean zoomXEnabled = true;
    public boolean zoomYEnabled = true;
    public boolean zoomEnabled = true;
    public boolean externalZoomEnabled;
    public boolean inScroll;
    public boolean showGrid;
    public int legendHeight;
    public Paint.Align xLabelsAlign = Paint.Align.CENTER;
    public Paint.Align yLabelsAlign = Paint.Align.CENTER;
    public double xAxisMin = Double.NaN;
    public double xAxisMax = Double.NaN;
    public double yAxisMin = Double.NaN;
    public double yAxisMax = Double.NaN;
    public double barSpacing;
    // top, left, bottom, right, in pixels
    public int[] margins = {20, 30, 10, 20};
    public String textTypefaceName;
    public int textTypefaceStyle;
    public boolean displayChartValues;
    public int backgroundColor = Color.BLACK;
    public boolean applyBackgroundColor;
    public int marginsColor;
    public int axesColor = Color.LTGRAY;
    public int labelsColor = Color.LTGRAY;
    public final Map<Double, String> xTextLabels = new TreeMap<>();
    public final List<XYSeriesRenderer> seriesRenderers = new ArrayList<>();

    /**
     * Only HORIZONTAL exists here, while achartengine also offers VERTICAL.
     */
    public enum Orientation {
        HORIZONTAL
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setXLabels(int count) {
        this.xLabels = count;
    }

    public void setYLabels(int count) {
        this.yLabels = count;
    }

    public void setAxisTitleTextSize(float size) {
        this.axisTitleTextSize = size;
    }

    public void setChartTitleTextSize(float size) {
        this.chartTitleTextSize = size;
    }

    public void setLabelsTextSize(float size) {
        this.labelsTextSize = size;
    }

    public void setZoomButtonsVisible(boolean visible) {
        this.zoomButtonsVisible = visible;
    }

    public void setPanEnabled(boolean enabledX, boolean enabledY) {
        this.panXEnabled = enabledX;
        this.panYEnabled = enabledY;
    }

    public void setClickEnabled(boolean enabled) {
        this.clickEnabled = enabled;
    }

    public void setZoomEnabled(boolean enabledX, boolean enabledY) {
        this.zoomXEnabled = enabledX;
        this.zoomYEnabled = enabledY;
    }

    public void setZoomEnabled(boolean enabled) {
        this.zoomEnabled = enabled;
    }

    public void setExternalZoomEnabled(boolean enabled) {
        this.externalZoomEnabled = enabled;
    }

    public void setInScroll(boolean inScroll) {
        this.inScroll = inScroll;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public void setLegendHeight(int height) {
        this.legendHeight = height;
    }

    public void setXLabelsAlign(Paint.Align align) {
        this.xLabelsAlign = align;
    }

    public void setYLabelsAlign(Paint.Align align) {
        this.yLabelsAlign = align;
    }

    public void setXAxisMin(double min) {
        this.xAxisMin = min;
    }

    public void setXAxisMax(double max) {
        this.xAxisMax = max;
    }

    public void setYAxisMin(double min) {
        this.yAxisMin = min;
    }

    public void setYAxisMax(double max) {
        this.yAxisMax = max;
    }

    public void setBarSpacing(double spacing) {
        this.barSpacing = spacing;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public void setTextTypeface(String typefaceName, int style) {
        this.textTypefaceName = typefaceName;
        this.textTypefaceStyle = style;
    }

    public void setDisplayChartValues(boolean display) {
        this.displayChartValues = display;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setApplyBackgroundColor(boolean apply) {
        this.applyBackgroundColor = apply;
    }

    public void setMarginsColor(int color) {
        this.marginsColor = color;
    }

    public void setAxesColor(int color) {
        this.axesColor = color;
    }

    public void setLabelsColor(int color) {
        this.labelsColor = color;
    }

    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }
}
