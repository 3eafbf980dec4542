/*
 * Opens the details guide from tab 0's btnDetail and checks its pie chart. It has six equal slices
 * in the six band colours. Its centre text starts as index_help, and after a tap on a slice it
 * names that slice's band while the description view shows the band's text. The cancel image
 * closes the dialog.
 */
package ir.zalnetia.air_quality.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.PointF;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;

import ir.zalnetia.air_quality.AppRule;
import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The index guide that the main screen's details button opens: six equal slices in the band
 * colours; a tap on a slice names its band and explains it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PieGuideFragmentTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void slicesNameTheirBandsAndCancelCloses() throws Exception {
        MainActivity main = AppRule.openTab(0);
        main.findViewById(R.id.btnDetail).performClick();
        // Idling lets the fragment transaction run, so the guide can be found by its tag.
        shadowOf(getMainLooper()).idle();
        // The guide is looked up by the "details" tag it is shown under.
        DialogFragment guide = (DialogFragment) main.getFragmentManager().findFragmentByTag("details");
        Dialog dialog = guide.getDialog();
        View root = guide.getView();
        PieChart chart = root.findViewById(R.id.chart_pieD);
        PieDataSet slices = chart.data.dataSets.get(0);

        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.index_help), chart.centerText);
        // The three arrays are indexed by slice, in band order from healthy to hazardous.
        int[] colors = {R.color.ir_ari_plate_healthy, R.color.ir_ari_plate_moderate, R.color.ir_ari_plate_sensitive,
                R.color.ir_ari_plate_unhealthy, R.color.ir_ari_plate_very_unhealthy, R.color.ir_ari_plate_hazardous};
        int[] names = {R.string.ir_ari_main_healthy, R.string.ir_ari_main_moderate, R.string.ir_ari_main_sensitive,
                R.string.ir_ari_main_unhealthy, R.string.ir_ari_main_very_unhealthy, R.string.ir_ari_main_hazardous};
        int[] texts = {R.string.ir_ari_numeric_healthy, R.string.ir_ari_numeric_moderate, R.string.ir_ari_numeric_sensitive,
                R.string.ir_ari_numeric_unhealthy, R.string.ir_ari_numeric_very_unhealthy, R.string.ir_ari_numeric_hazardous};
        assertEquals(6, slices.entries.size());
        for (int i = 0; i < 6; i++) {
            // Each slice is compared with the first, so all six must have the same value, whatever
            // it is.
            assertEquals(slices.entries.get(0).getVal(), slices.entries.get(i).getVal(), 0f);
            assertEquals(main.getColor(colors[i]), slices.getColor(i));
            PointF center = chart.getSliceCenter(i);
            // Tapping the slice's centre point selects it, and the checks below read the band name
            // and description it sets.
            AppRule.tap(chart, center.x, center.y);
            assertEquals(main.getString(names[i]), chart.centerText);
            assertEquals(main.getString(texts[i]),
                    ((TextView) root.findViewById(R.id.textView_pieD_description)).getText().toString());
        }

        // The cancel image closes the dialog once the looper has run the dismissal.
        root.findViewById(R.id.imageView_pieD_cancel).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
