// Stand-in for MPAndroidChart's PieChart: draws one slice per entry of the data set, in its
// colours, clockwise from rotationAngle (degrees, 0 = three o'clock), a ring when the hole is on,
// each slice's x label and value, and the centre text; tapping a slice selects it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Highlight;

public class PieChart extends Chart<PieData> {
    public boolean usePercentValues;
    public boolean drawHoleEnabled = true;
    public boolean holeColorTransparent;
    public float holeRadius = 50f;
    public float transparentCircleRadius = 55f;
    public boolean drawCenterText = true;
    public String centerText;
    public Typeface centerTextTypeface;
    public int centerTextColor = Color.BLACK;
    public float rotationAngle = 270f;
    public boolean rotationEnabled = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the flag, which onDraw never reads, so each slice shows its raw value through
     * formatValue; MPAndroidChart, with this on, shows each value as a percentage of the total.
     */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHoleEnabled = enabled;
    }

    public void setHoleColorTransparent(boolean enabled) {
        this.holeColorTransparent = enabled;
    }

    // Percent of the pie's radius.
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    /**
     * Stored but never drawn: this stub paints no translucent circle around the hole, unlike
     * MPAndroidChart, which draws one out to this percentage of the radius.
     */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setCenterText(String text) {
        this.centerText = text;
        invalidate();
    }

    public void setCenterTextTypeface(Typeface typeface) {
        this.centerTextTypeface = typeface;
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    /**
     * Nothing in this stub reads the flag, so dragging never turns the pie; in MPAndroidChart,
     * when it is on, dragging rotates the chart.
     */
    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    private PieDataSet dataSet() {
        return data.dataSets.get(0);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - dp(8);
    }

    private float innerRadius() {
        return drawHoleEnabled ? radius() * holeRadius / 100f : 0f;
    }

    private float total() {
        float total = 0f;
        for (Entry entry : dataSet().entries) {
            total += Math.abs(entry.getVal());
        }
        return total;
    }

    private float startAngle(int index) {
        float angle = rotationAngle;
        for (int i = 0; i < index; i++) {
            angle += sweepAngle(i);
        }
        return angle;
    }

    private float sweepAngle(int index) {
        float total = total();
        return total == 0f ? 0f : 360f * Math.abs(dataSet().entries.get(index).getVal()) / total;
    }

    // The middle of the slice of the index-th entry, halfway across the ring; null without data.
    public PointF getSliceCenter(int index) {
        if (data == null || index >= dataSet().entries.size())
            return null;
        double angle = Math.toRadians(startAngle(index) + sweepAngle(index) / 2f);
        float distance = (radius() + innerRadius()) / 2f;
        return new PointF(getWidth() / 2f + distance * (float) Math.cos(angle),
                getHeight() / 2f + distance * (float) Math.sin(angle));
    }

    @Override
    protected Highlight getHighlightAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        if (distance > radius() || distance < innerRadius())
            return null;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
        angle = ((angle % 360f) + 360f) % 360f;
        float start = 0f;
        for (int i = 0; i < dataSet().entries.size(); i++) {
            float sweep = sweepAngle(i);
            if (angle >= start && angle < start + sweep)
                return new Highlight(dataSet().entries.get(i).getXIndex(), 0);
            start += sweep;
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (data != null) {
            PieDataSet set = dataSet();
            float r = radius();
            float inner = innerRadius();
            RectF outer = new RectF(cx - r, cy - r, cx + r, cy + r);
            RectF hole = new RectF(cx - inner, cy - inner, cx + inner, cy + inner);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.entries.size(); i++) {
                float start = startAngle(i);
                float sweep = sweepAngle(i);
                Path path = new Path();
                path.arcTo(outer, start, sweep);
                if (inner > 0f)
                    path.arcTo(hole, start + sweep, -sweep);
                else
                    path.lineTo(cx, cy);
                path.close();
                paint.setColor(set.getColor(i));
                canvas.drawPath(path, paint);
            }
            if (inner > 0f && !holeColorTransparent) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, inner, paint);
            }

            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(data.valueTextColor);
            paint.setTextSize(dp(data.valueTextSize));
            paint.setTypeface(data.valueTypeface);
            for (int i = 0; i < set.entries.size(); i++) {
                Entry entry = set.entries.get(i);
                PointF center = getSliceCenter(i);
                int xIndex = entry.getXIndex();
                if (xIndex < data.xVals.size())
                    canvas.drawText(data.xVals.get(xIndex), center.x, center.y, paint);
                canvas.drawText(set.formatValue(entry.getVal()), center.x, center.y + dp(data.valueTextSize), paint);
            }
        }

        if (drawCenterText && centerText != null) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(centerTextColor);
            paint.setTextSize(dp(12));
            paint.setTypeface(centerTextTypeface);
            String[] lines = centerText.split("\n");
            float lineHeight = dp(14);
            float y = cy - lineHeight * (lines.length - 1) / 2f + dp(4);
            for (String line : lines) {
                canvas.drawText(line, cx, y, paint);
                y += lineHeight;
            }
        }
    }
}
