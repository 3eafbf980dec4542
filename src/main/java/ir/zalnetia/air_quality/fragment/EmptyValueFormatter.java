/*
 * Returns an empty string for every value, which hides the numbers the pie chart would draw on its
 * slices.
 */
package ir.zalnetia.air_quality.fragment;

import com.github.mikephil.charting.utils.ValueFormatter;

final class EmptyValueFormatter implements ValueFormatter {
    EmptyValueFormatter(PieGuideFragment fragment) {}

    @Override
    public final String getFormattedValue(float value) {
        return "";
    }
}
