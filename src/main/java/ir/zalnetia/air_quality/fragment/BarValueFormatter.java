/*
 * Labels each bar with its value rounded to a whole number by StationDialogFragment.formatValue; a
 * value that rounds to zero gets no label.
 */
package ir.zalnetia.air_quality.fragment;

import com.github.mikephil.charting.utils.ValueFormatter;

final class BarValueFormatter implements ValueFormatter {

    private StationDialogFragment fragment;
    BarValueFormatter(StationDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String getFormattedValue(float value) {
        return StationDialogFragment.formatValue(value);
    }
}
