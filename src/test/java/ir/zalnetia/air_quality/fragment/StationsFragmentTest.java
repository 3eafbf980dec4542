/*
 * Covers the second tab's grid of stations. The first test reads the downloaded confirmed rows
 * into the grid cells, then taps East Station's cell to open the station dialog tagged "dialog",
 * which has one bar per pollutant. The second flips to online and back, and taps a cell while
 * online. Then, still online, it rewrites confirmed readings and sends UPDATE_COMPLETED, after
 * which the page is back on confirmed and shows the new band names.
 */
package ir.zalnetia.air_quality.fragment;

import android.app.DialogFragment;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import ir.zalnetia.air_quality.AppRule;
import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static ir.zalnetia.air_quality.AppRule.text;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stations page (second tab): the grid of stations, its confirmed/online toggles, the update
 * broadcast and the station dialog a tap on a cell opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StationsFragmentTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void gridShowsConfirmedStationsAndTapOpensThatStation() throws Exception {
        MainActivity main = AppRule.openTab(1);
        GridView grid = AppRule.page(main, 1).getView().findViewById(R.id.simpleGridView);

        // Rows 1 to 5 of psiconfirmed; South Station (index 0) is left out.
        assertEquals(5, grid.getCount());
        // Cell 0 is the city; its name carries a second line, and its date and time are split over
        // two lines.
        View city = grid.getChildAt(0);
        assertEquals("City\nAll regions", text(city, R.id.station_name));
        assertEquals("87", text(city, R.id.pm25_level));
        assertEquals(main.getString(R.string.ir_ari_main_moderate), text(city, R.id.pm25_status));
        assertEquals("1403/02/15\n14:00", text(city, R.id.station_date));
        assertEquals(main.getString(R.string.station_online_on), text(city, R.id.online_level));
        // The level background and the station image are both checked by the resource they were
        // created from, the moderate ones for an index of 87.
        assertEquals(R.drawable.ari_flat_moderate,
                shadowOf(city.findViewById(R.id.pm25_level).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.airyellow, shadowOf(((ImageView) city.findViewById(R.id.station_online_img))
                .getDrawable()).getCreatedFromResId());
        // Central Station is not the app's own.
        assertEquals(R.drawable.ariwhite, shadowOf(((ImageView) grid.getChildAt(3).findViewById(R.id.station_online_img))
                .getDrawable()).getCreatedFromResId());

        View east = grid.getChildAt(2);
        // The tap goes to the cell's centre in the grid's own coordinates, taken from the child's
        // left, top and size.
        AppRule.tap(grid, east.getLeft() + east.getWidth() / 2f, east.getTop() + east.getHeight() / 2f);
        View dialog = ((DialogFragment) main.getFragmentManager().findFragmentByTag("dialog")).getView();
        assertEquals("East Station", text(dialog, R.id.textView_stationD_name));
        assertEquals("Station on a school roof", text(dialog, R.id.textView_stationD_description));
        // p2, p1, no, s, o, c of East Station, each bar in its band's colour.
        BarDataSet bars = ((BarChart) dialog.findViewById(R.id.chart_stationD)).data.dataSets.get(0);
        // The last value, 0.0, is East Station's c, which still gets the healthy colour below.
        assertEquals("[91.0, 66.0, 38.0, 9.0, 31.0, 0.0]", Arrays.toString(bars.entries.stream().map(e -> e.getVal()).toArray()));
        int moderate = main.getColor(R.color.ir_ari_plate_moderate);
        int healthy = main.getColor(R.color.ir_ari_plate_healthy);
        // 91 and 66 are moderate; 38, 9, 31 and 0 are healthy.
        assertEquals(Arrays.asList(moderate, moderate, healthy, healthy, healthy, healthy), bars.colors);
    }

    @Test
    public void togglesSwitchTablesAndTheUpdateBroadcastReloadsConfirmedBands() throws Exception {
        MainActivity main = AppRule.openTab(1);
        View page = AppRule.page(main, 1).getView();
        GridView grid = page.findViewById(R.id.simpleGridView);
        CompoundButton confirmed = page.findViewById(R.id.confirm_station_btn);
        CompoundButton online = page.findViewById(R.id.online_station_btn);

        // Switching to online runs under the release check on the page's "cursor" field.
        AppRule.assertReloadReleases(AppRule.page(main, 1), "cursor", online::performClick);
        // The two toggles exclude each other: checking online unchecks confirmed.
        assertTrue(online.isChecked());
        assertFalse(confirmed.isChecked());
        // Cell 2, East Station, reads 226 online and is very unhealthy; cell 3 is hazardous.
        assertEquals("226", text(grid.getChildAt(2), R.id.pm25_level));
        assertEquals(main.getString(R.string.ir_ari_main_very_unhealthy), text(grid.getChildAt(2), R.id.pm25_status));
        assertEquals(main.getString(R.string.ir_ari_main_hazardous), text(grid.getChildAt(3), R.id.pm25_status));
        // A tap while online opens the station's online readings.
        View east = grid.getChildAt(2);
        AppRule.tap(grid, east.getLeft() + east.getWidth() / 2f, east.getTop() + east.getHeight() / 2f);
        View dialog = ((DialogFragment) main.getFragmentManager().findFragmentByTag("dialog")).getView();
        assertEquals(226f, ((BarChart) dialog.findViewById(R.id.chart_stationD)).data.dataSets.get(0).entries.get(0).getVal(), 0f);

        confirmed.performClick();
        shadowOf(getMainLooper()).idle();
        // Back on confirmed, East Station shows its confirmed 91 again.
        assertEquals("91", text(grid.getChildAt(2), R.id.pm25_level));

        // New confirmed readings at the band edges, then the update broadcast, while online.
        online.performClick();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("basedata.db").getPath(), null, 0);
        int[] values = {50, 51, 300, 301};
        for (int i = 0; i < values.length; i++) {
            // Rows 1 to 4 take the values in order, so grid cells 0 to 3 show them.
            db.execSQL("UPDATE psiconfirmed SET a = ? WHERE _id = ?", new Object[]{values[i], i + 1});
        }
        db.close();
        main.sendBroadcast(new Intent("ir.zalnetia.ir.UPDATE_COMPLETED"));
        shadowOf(getMainLooper()).idle();

        // The broadcast arrived while online, yet afterwards the page is back on confirmed.
        assertTrue(confirmed.isChecked());
        assertFalse(online.isChecked());
        // From the edge values: 50 is healthy, 51 moderate, 300 very unhealthy and 301 hazardous.
        int[] bands = {R.string.ir_ari_main_healthy, R.string.ir_ari_main_moderate,
                R.string.ir_ari_main_very_unhealthy, R.string.ir_ari_main_hazardous};
        for (int i = 0; i < values.length; i++) {
            assertEquals(String.valueOf(values[i]), text(grid.getChildAt(i), R.id.pm25_level));
            assertEquals(main.getString(bands[i]), text(grid.getChildAt(i), R.id.pm25_status));
        }
    }
}
