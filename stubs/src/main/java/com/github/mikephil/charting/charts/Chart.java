// Stand-in for MPAndroidChart's Chart: the view base that keeps the data and settings and turns a
// tap (ACTION_UP) into onValueSelected for the entry under it, or onNothingSelected.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

public abstract class Chart<T extends ChartData<?>> extends View {
    public T data;
    public String description = "Description";
    public boolean highlightEnabled = true;
    public int animationDurationY;
    public OnChartValueSelectedListener selectionListener;
    public Highlight[] highlighted;
    public final Legend legend = new Legend();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    // No animation: the chart is drawn in its final state.
    public void animateY(int durationMillis) {
        this.animationDurationY = durationMillis;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void highlightValues(Highlight[] highs) {
        this.highlighted = highs;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    // The entry drawn under (x, y), or null.
    protected abstract Highlight getHighlightAt(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up action is handled here; drags and zoom gestures do nothing, unlike
        // MPAndroidChart's touch handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight h = data == null ? null : getHighlightAt(event.getX(), event.getY());
            Entry entry = h == null ? null : data.dataSets.get(h.dataSetIndex).getEntryForXIndex(h.xIndex);
            highlightValues(entry == null ? null : new Highlight[]{h});
            if (selectionListener != null) {
                if (entry == null)
                    selectionListener.onNothingSelected();
                else
                    selectionListener.onValueSelected(entry, h.dataSetIndex, h);
            }
        }
        return true;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
