/*
 * Formats right Y-axis labels with the shared StationDialogFragment.formatValue; the dialog keeps
 * the axis it is attached to hidden.
 */
package ir.zalnetia.air_quality.fragment;

import com.github.mikephil.charting.utils.ValueFormatter;

final class AxisRightFormatter implements ValueFormatter {

    private StationDialogFragment fragment;
    AxisRightFormatter(StationDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String getFormattedValue(float value) {
        return StationDialogFragment.formatValue(value);
    }
}
