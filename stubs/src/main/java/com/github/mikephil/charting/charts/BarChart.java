// Stand-in for MPAndroidChart's BarChart: draws each entry as a plain bar in its data set's colour,
// scaled to the left axis's top value (bars taller than it are cut at the top), with the values
// written above, the x labels below and the left axis's limit lines; tapping a bar's column selects
// that bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Highlight;

public class BarChart extends Chart<BarData> {
    public boolean drawGridBackground = true;
    public int gridBackgroundColor = Color.rgb(240, 240, 240);
    /**
     * These three flags and pinchZoom are only stored: this stub has no zoom gestures, unlike
     * MPAndroidChart, which zooms by pinch, scale and double tap.
     */
    public boolean doubleTapToZoomEnabled = true;
    public boolean pinchZoom;
    public boolean scaleEnabled = true;
    public final XAxis xAxis = new XAxis();
    public final YAxis axisLeft = new YAxis();
    /**
     * The right axis is kept but never drawn here, while MPAndroidChart draws it when enabled.
     */
    public final YAxis axisRight = new YAxis();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        this.gridBackgroundColor = color;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    private RectF contentRect() {
        return new RectF(dp(8), dp(8) + dp(data.valueTextSize), getWidth() - dp(8),
                getHeight() - dp(8) - dp(xAxis.textSize));
    }

    private int slotCount() {
        int count = data.xVals.size();
        for (BarDataSet set : data.dataSets) {
            for (BarEntry entry : set.entries) {
                count = Math.max(count, entry.getXIndex() + 1);
            }
        }
        return Math.max(count, 1);
    }

    private float yMax() {
        if (!Float.isNaN(axisLeft.axisMaxValue))
            return axisLeft.axisMaxValue;
        float max = 0f;
        for (BarDataSet set : data.dataSets) {
            for (BarEntry entry : set.entries) {
                max = Math.max(max, entry.getVal());
            }
        }
        return max > 0f ? max : 1f;
    }

    private float yPosition(RectF content, float value) {
        float y = content.bottom - content.height() * value / yMax();
        return Math.max(content.top, Math.min(content.bottom, y));
    }

    // Where the bar of that data set at that x index is drawn (cut to the chart area), or null.
    // Data sets sit side by side within each x slot.
    public RectF getBarBounds(int dataSetIndex, int xIndex) {
        if (data == null || dataSetIndex >= data.dataSets.size())
            return null;
        BarDataSet set = data.dataSets.get(dataSetIndex);
        BarEntry entry = set.getEntryForXIndex(xIndex);
        if (entry == null)
            return null;
        RectF content = contentRect();
        float slot = content.width() / slotCount();
        float group = slot / data.dataSets.size();
        float width = group * (1f - set.barSpacePercent / 100f);
        float left = content.left + xIndex * slot + dataSetIndex * group + (group - width) / 2f;
        float zero = yPosition(content, 0f);
        float top = yPosition(content, entry.getVal());
        return new RectF(left, Math.min(zero, top), left + width, Math.max(zero, top));
    }

    @Override
    protected Highlight getHighlightAt(float x, float y) {
        RectF content = contentRect();
        if (y < content.top || y > content.bottom)
            return null;
        for (int i = 0; i < data.dataSets.size(); i++) {
            for (BarEntry entry : data.dataSets.get(i).entries) {
                RectF bar = getBarBounds(i, entry.getXIndex());
                if (x >= bar.left && x <= bar.right)
                    return new Highlight(entry.getXIndex(), i);
            }
        }
        return null;
    }

    /**
     * Highlighted bars, the description text and the legend are not drawn in this stub, unlike
     * MPAndroidChart, which draws all three.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null)
            return;
        RectF content = contentRect();
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }

        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < data.dataSets.size(); i++) {
            BarDataSet set = data.dataSets.get(i);
            for (int j = 0; j < set.entries.size(); j++) {
                BarEntry entry = set.entries.get(j);
                RectF bar = getBarBounds(i, entry.getXIndex());
                paint.setColor(set.getColor(j));
                canvas.drawRect(bar, paint);
                paint.setColor(data.valueTextColor);
                paint.setTextSize(dp(data.valueTextSize));
                paint.setTypeface(data.valueTypeface);
                canvas.drawText(set.formatValue(entry.getVal()), bar.centerX(), bar.top - dp(2), paint);
            }
        }

        if (xAxis.enabled) {
            float slot = content.width() / slotCount();
            paint.setColor(xAxis.textColor);
            paint.setTextSize(dp(xAxis.textSize));
            paint.setTypeface(xAxis.typeface);
            for (int i = 0; i < data.xVals.size(); i++) {
                canvas.drawText(data.xVals.get(i), content.left + (i + 0.5f) * slot,
                        content.bottom + dp(2) + dp(xAxis.textSize), paint);
            }
        }

        if (axisLeft.enabled) {
            for (LimitLine limitLine : axisLeft.limitLines) {
                float y = content.bottom - content.height() * limitLine.limit / yMax();
                if (y < content.top)
                    continue;
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(limitLine.lineColor);
                paint.setStrokeWidth(dp(limitLine.lineWidth));
                paint.setPathEffect(limitLine.dashPathEffect);
                canvas.drawLine(content.left, y, content.right, y, paint);
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(limitLine.textColor);
                paint.setTextSize(dp(limitLine.textSize));
                paint.setTypeface(null);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(limitLine.label, content.right, y - dp(3), paint);
            }
        }
    }
}
