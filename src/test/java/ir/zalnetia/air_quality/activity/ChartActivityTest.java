/*
 * Tests ChartActivity against the stations the splash download stores. The first test checks the
 * spinner's station names, the default chart's labels, values and colour, and the switch to CO
 * with the button backgrounds. It then picks a station whose rows lack one CO reading. The second
 * test breaks the server after login, so only the chart's load fails and no bars are drawn. It
 * then goes offline and checks that a station change shows the network error and keeps the old
 * chart view.
 */
package ir.zalnetia.air_quality.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The station gas chart, opened by the admin login on the info screen, over the stations the
 * splash stored.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartActivityTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void chartShowsTheChosenStationsGas() throws Exception {
        AppRule.download();
        // The chart screen is opened with the intent the info screen starts after a successful
        // admin login.
        ChartActivity chart = open(adminLogin());
        Spinner spinner = chart.findViewById(R.id.card_spinner);
        List<String> stations = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) stations.add((String) spinner.getItemAtPosition(i));
        // Only the first two spinner entries are checked: the all-regions entry, then the first
        // station.
        assertEquals(Arrays.asList("City All regions", "North Station Region 1"), stations.subList(0, 2));

        GraphicalView view = waitForChart(chart);
        AppRule.savePicture(chart, "chart");
        // Labels are keyed by x position: x 0 is labelled Friday and x 24 Saturday, and the series
        // holds 48 values.
        assertEquals("Friday", view.renderer.xTextLabels.get(0.0));
        assertEquals("Saturday", view.renderer.xTextLabels.get(24.0));
        // Series 1 holds the gas bars. Its first value and its colour depend on the gas that is
        // selected.
        assertEquals(48, view.dataset.series.get(1).ys.size());
        assertEquals(25.0, view.dataset.series.get(1).ys.get(0), 0);
        assertEquals(chart.getColor(R.color.redColor), view.renderer.seriesRenderers.get(1).color);

        Button co = chart.findViewById(R.id.co_btn);
        co.performClick();
        view = waitForChart(chart);
        assertEquals(1.5, view.dataset.series.get(1).ys.get(0), 0);
        assertEquals(chart.getColor(R.color.yellowColor), view.renderer.seriesRenderers.get(1).color);
        // The chosen CO button shows its card_co_trans drawable, and pm25_btn shows its plain
        // card_pm25 one.
        assertSame(chart.getDrawable(R.drawable.card_co_trans).getConstantState(), co.getBackground().getConstantState());
        assertSame(chart.getDrawable(R.drawable.card_pm25).getConstantState(),
                chart.findViewById(R.id.pm25_btn).getBackground().getConstantState());

        // six rows, one of them without a CO reading: no bar in its slot
        AppRule.choose(spinner, 2);
        view = waitForChart(chart);
        // x 2.0 is missing: the third row has no CO reading, so no point is added for it and the
        // other rows keep their positions.
        assertEquals(Arrays.asList(0.0, 1.0, 3.0, 4.0, 5.0), view.dataset.series.get(1).xs);
        // Switching to PM2.5 on this station must still finish drawing.
        chart.findViewById(R.id.pm25_btn).performClick();
        waitForChart(chart);
    }

    @Test
    public void failedOrOfflineLoadsDrawNoBars() throws Exception {
        AppRule.download();
        Intent intent = adminLogin();
        // The server is broken only after the login, so the password check succeeds and only the
        // chart's download fails.
        app.breakServer();
        ChartActivity chart = open(intent);
        GraphicalView view = waitForChart(chart);
        // The failed load still draws a chart, but with an empty series.
        assertEquals(0, view.dataset.series.get(1).ys.size());

        app.goOffline();
        // Offline, the station change shows the dialog instead of loading. The progress dialog
        // must be hidden, and the container must still hold the same chart view.
        AppRule.choose(chart.findViewById(R.id.card_spinner), 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(chart.getString(R.string.network_error), shadowOf(dialog).getMessage().toString());
        assertFalse(ChartActivity.progressDialog.isShowing());
        assertSame(view, ((LinearLayout) chart.findViewById(R.id.chart_container)).getChildAt(0));
    }

    /** The chart screen's start: the info screen's admin login with the right password. */
    private static Intent adminLogin() throws Exception {
        // Returns the intent InfoActivityTest.login gets from a fresh info screen with the admin
        // password.
        return InfoActivityTest.login(Robolectric.buildActivity(InfoActivity.class).setup().get(), "stub-admin-2024");
    }

    private static ChartActivity open(Intent intent) {
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return chart;
    }

    /** Waits until the chart's load has drawn, and returns the chart view. */
    private static GraphicalView waitForChart(ChartActivity chart) throws InterruptedException {
        shadowOf(getMainLooper()).idle();
        // A load counts as done once ChartActivity's static progressDialog is no longer showing.
        // The await fails after about 30 s.
        AppRule.await(() -> !ChartActivity.progressDialog.isShowing());
        return (GraphicalView) ((LinearLayout) chart.findViewById(R.id.chart_container)).getChildAt(0);
    }
}
