/*
 * Drives the third tab of MainActivity, which draws psihistory as a bar chart. One test reads the
 * date range, labels and bar values of the downloaded history and taps a bar. One empties the
 * table. One rewrites rows and sends the UPDATE_COMPLETED broadcast, then checks each bar's band
 * colour and the band label its toast shows.
 */
package ir.zalnetia.air_quality.fragment;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;

import ir.zalnetia.air_quality.AppRule;
import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The history page (third tab): psihistory as a bar chart, newest first, and the toast a tap on a
 * bar shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LastFragmentTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void chartShowsHistoryNewestFirstAndTapToastsThatDay() throws Exception {
        MainActivity main = AppRule.openTab(2);
        View page = AppRule.page(main, 2).getView();
        BarChart chart = page.findViewById(R.id.chart);

        // The range reads from the newest date to the oldest, matching the order of the bars.
        assertEquals(main.getString(R.string.date_from) + "  1403/02/15  " + main.getString(R.string.date_to) + "  1403/02/09",
                ((TextView) page.findViewById(R.id.dateRangeView)).getText().toString());
        assertEquals(Arrays.asList("02/15", "02/14", "02/13", "02/12", "02/11", "02/10", "02/09"), chart.data.xVals);
        assertEquals(Arrays.asList(87f, 213f, 88f, 157f, 102f, 45f, 64f),
                Arrays.asList(chart.data.dataSets.get(0).entries.stream().map(e -> e.getVal()).toArray()));

        // Entry 1 of data set 0 is the second bar, 02/14 with 213. Its toast gives the weekday and
        // date on one line and the band label on the next.
        RectF bar = chart.getBarBounds(0, 1);
        AppRule.tap(chart, bar.centerX(), bar.centerY());
        assertEquals("Friday 1403/02/14\n" + main.getString(R.string.index_label5), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyHistoryShowsNoBars() throws Exception {
        // The download's Intent is kept so the activity can be built from it after the table is
        // emptied, so the page's first load already sees no rows.
        Intent next = AppRule.download();
        AppRule.sql("DELETE FROM psihistory");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.getActionBar().getTabAt(2).select();
        shadowOf(getMainLooper()).idle();
        BarChart chart = AppRule.page(main, 2).getView().findViewById(R.id.chart);
        // The data set still exists but has no entries.
        assertEquals(0, chart.data.dataSets.get(0).entries.size());
    }

    @Test
    public void updateBroadcastRedrawsBarsInTheirBands() throws Exception {
        MainActivity main = AppRule.openTab(2);
        BarChart chart = AppRule.page(main, 2).getView().findViewById(R.id.chart);

        // Newest first: rows 7 down to 2 become the first six bars.
        int[] values = {50, 51, 300, 301, 501, 0};
        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("basedata.db").getPath(), null, 0);
        for (int i = 0; i < values.length; i++) {
            // Index i writes row 7 - i, so the last value, 0, lands in row 2.
            db.execSQL("UPDATE psihistory SET a = ? WHERE _id = ?", new Object[]{values[i], 7 - i});
        }
        db.close();
        main.sendBroadcast(new Intent("ir.zalnetia.ir.UPDATE_COMPLETED"));
        shadowOf(getMainLooper()).idle();

        // Bands expected from the values: 50 and 0 give index1, 51 gives index2, 300 index5, 301
        // index6 and 501 index_others. Each band edge is hit from both sides.
        int[] colors = {R.color.index1, R.color.index2, R.color.index5, R.color.index6, R.color.index_others, R.color.index1};
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], chart.data.dataSets.get(0).entries.get(i).getVal(), 0f);
            assertEquals(main.getColor(colors[i]), chart.data.dataSets.get(0).getColor(i));
        }
        int[] labels = {R.string.index_label1, R.string.index_label2, R.string.index_label5, R.string.index_label6};
        for (int i = 0; i < labels.length; i++) {
            RectF bar = chart.getBarBounds(0, i);
            // Tapping one pixel above the bar's bottom keeps the point inside the bar however
            // short it is.
            AppRule.tap(chart, bar.centerX(), bar.bottom - 1);
            // The band label is the toast's second line, after the date.
            assertEquals(main.getString(labels[i]), ShadowToast.getTextOfLatestToast().split("\n")[1]);
        }
    }
}
