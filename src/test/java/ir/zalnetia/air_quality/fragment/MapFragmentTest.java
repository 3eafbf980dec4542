/*
 * Opens the fourth tab, where each station is drawn as a circle in its band colour on the map
 * bitmap. The first test samples pixels of the drawn bitmap against band colours and against the
 * undrawn map, then flips the online and confirmed toggles and samples again. The second taps
 * around station positions to see which taps open the station dialog tagged "dialog".
 */
package ir.zalnetia.air_quality.fragment;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;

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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map page (fourth tab): a circle in its band colour per station on the map image, the
 * confirmed/online toggles, and the station dialog a tap near a station opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapFragmentTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void circlesInBandColoursAndTogglesSwitchTables() throws Exception {
        MainActivity main = AppRule.openTab(3);
        View page = AppRule.page(main, 3).getView();
        ImageView map = page.findViewById(R.id.img_map);

        // Just above each circle's centre, clear of the number written in it.
        Bitmap shown = ((BitmapDrawable) map.getDrawable()).getBitmap();
        assertEquals(main.getColor(R.color.good), shown.getPixel(150, 45));
        assertEquals(main.getColor(R.color.moderate), shown.getPixel(260, 155));
        assertEquals(main.getColor(R.color.unhealthy_for_sensitive_groups), shown.getPixel(140, 235));
        assertEquals(main.getColor(R.color.unhealthy), shown.getPixel(50, 165));
        // No circle for the city (row 1) nor for South Station (index 0).
        assertEquals(plainMap(main).getPixel(160, 185), shown.getPixel(160, 185));
        assertEquals(plainMap(main).getPixel(180, 325), shown.getPixel(180, 325));

        // Switching to online runs under the release check on the page's "cursor" field and
        // redraws the circles from the online readings.
        AppRule.assertReloadReleases(AppRule.page(main, 3), "cursor",
                () -> page.findViewById(R.id.online_toggle).performClick());
        shown = ((BitmapDrawable) map.getDrawable()).getBitmap();
        assertEquals(main.getColor(R.color.very_unhealthy), shown.getPixel(260, 155));
        assertEquals(main.getColor(R.color.hazardous), shown.getPixel(140, 235));

        // Switching back to confirmed restores East Station's moderate circle.
        page.findViewById(R.id.confirmed_toggle).performClick();
        shadowOf(getMainLooper()).idle();
        shown = ((BitmapDrawable) map.getDrawable()).getBitmap();
        assertEquals(main.getColor(R.color.moderate), shown.getPixel(260, 155));
    }

    @Test
    public void tapWithin20PixelsOpensThatStation() throws Exception {
        MainActivity main = AppRule.openTab(3);
        View page = AppRule.page(main, 3).getView();
        ImageView map = page.findViewById(R.id.img_map);

        // East Station is at (260, 170); the city (row 1) at (160, 200) has no circle.
        AppRule.tap(map, 280, 170);
        // Neither this tap on the city nor the one above, exactly 20 pixels right of East Station,
        // opens a dialog, so a tap must be strictly under 20 pixels away.
        AppRule.tap(map, 160, 200);
        assertNull(main.getFragmentManager().findFragmentByTag("dialog"));

        // (279, 189) is 19 pixels off on each axis, about 26.9 pixels in straight-line distance,
        // yet it opens East Station, so the distance is checked per axis rather than as a radius.
        AppRule.tap(map, 279, 189);
        assertEquals("East Station", name(main));

        page.findViewById(R.id.online_toggle).performClick();
        // While online, the tap opens the dialog on the station's online readings; 226 is East
        // Station's online first bar.
        AppRule.tap(map, 260, 170);
        View dialog = ((DialogFragment) main.getFragmentManager().findFragmentByTag("dialog")).getView();
        assertEquals(226f, ((BarChart) dialog.findViewById(R.id.chart_stationD)).data.dataSets.get(0).entries.get(0).getVal(), 0f);
    }

    private static String name(MainActivity main) {
        View dialog = ((DialogFragment) main.getFragmentManager().findFragmentByTag("dialog")).getView();
        return ((TextView) dialog.findViewById(R.id.textView_stationD_name)).getText().toString();
    }

    /**
     * The drawable loaded straight from resources has no circles, so it gives each pixel's colour
     * where nothing is drawn.
     */
    private static Bitmap plainMap(MainActivity main) {
        return ((BitmapDrawable) main.getDrawable(R.drawable.img_map)).getBitmap();
    }
}
