// Stand-in for MPAndroidChart's DataSet: a labelled list of entries with their colours and value
// formatter; entry i is drawn in colours[i % colours.size()].
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    public final List<T> entries;
    public final String label;
    public List<Integer> colors = new ArrayList<>();
    public ValueFormatter valueFormatter;

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    // The ints are colour resource ids, resolved through the context's resources.
    public void setColors(int[] colorIds, Context context) {
        List<Integer> resolved = new ArrayList<>();
        for (int id : colorIds) {
            resolved.add(context.getResources().getColor(id));
        }
        this.colors = resolved;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public T getEntryForXIndex(int xIndex) {
        for (T entry : entries) {
            if (entry.getXIndex() == xIndex)
                return entry;
        }
        return null;
    }

    public String formatValue(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf(value);
    }
}
