/*
 * Formats left Y-axis labels with StationDialogFragment.formatValue, so labels show whole numbers
 * and a zero label is blank.
 */
package ir.zalnetia.air_quality.fragment;

import com.github.mikephil.charting.utils.ValueFormatter;

final class AxisLeftFormatter implements ValueFormatter {
    private StationDialogFragment fragment;

    AxisLeftFormatter(StationDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String getFormattedValue(float value) {
        return StationDialogFragment.formatValue(value);
    }
}
