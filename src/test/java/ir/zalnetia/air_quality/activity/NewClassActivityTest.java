/*
 * Starts NewClassActivity directly and checks the entries of its two spinners and the six charts
 * its show button builds. Each chart container must hold exactly one GraphicalView that combines a
 * Line and a Bar series. The Bar series must have 47 values, start at 50.0 and be drawn green.
 */
package ir.zalnetia.air_quality.activity;

import android.content.Intent;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.Spinner;

import ir.zalnetia.air_quality.AppRule;
import ir.zalnetia.air_quality.R;

import org.achartengine.GraphicalView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * NewClassActivity, which nothing in the app opens: started by intent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewClassActivityTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void showButtonFillsTheSixCharts() throws Exception {
        NewClassActivity activity = Robolectric.buildActivity(NewClassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewClassActivity.class)).setup().get();
        assertEquals(Arrays.asList("Select pollutant", "co", "o3", "no2", "so2", "pm2.5", "pm10", "All"),
                items(activity.findViewById(R.id.spinner1)));
        assertEquals(Arrays.asList("Select period", "One day", "Three days", "One week", "One month",
                "Three months", "One year"), items(activity.findViewById(R.id.spinner2)));

        // a second press replaces the charts
        activity.findViewById(R.id.bto_show_chart).performClick();
        // After two presses each container must still hold exactly one child, so a press must
        // replace a container's chart rather than add a second one.
        activity.findViewById(R.id.bto_show_chart).performClick();
        // Runs any main-thread work the clicks posted before the views are read.
        shadowOf(getMainLooper()).idle();
        AppRule.savePicture(activity, "new_class");
        int[] containers = {R.id.chart1_ll, R.id.chart2_ll, R.id.chart3_ll, R.id.chart4_ll, R.id.chart5_ll, R.id.chart6_ll};
        for (int id : containers) {
            LinearLayout container = activity.findViewById(id);
            assertEquals(1, container.getChildCount());
            GraphicalView chart = (GraphicalView) container.getChildAt(0);
            // types lists one chart type per series, so index 1 of both the dataset and the
            // renderer is the Bar series checked below.
            assertEquals(Arrays.asList("Line", "Bar"), Arrays.asList(chart.types));
            assertEquals(47, chart.dataset.series.get(1).ys.size());
            assertEquals(50.0, chart.dataset.series.get(1).ys.get(0), 0);
            assertEquals(Color.GREEN, chart.renderer.seriesRenderers.get(1).color);
        }
    }

    /**
     * Reads every spinner entry by position, including the prompt at index 0, such as "Select
     * pollutant" for the first spinner.
     */
    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) items.add((String) spinner.getItemAtPosition(i));
        return items;
    }
}
