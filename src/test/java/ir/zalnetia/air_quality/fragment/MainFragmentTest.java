/*
 * Exercises page 0 of MainActivity, built from the Intent that AppRule.download returns. The first
 * test reads the city index, percent, status, date, message, each pollutant's value and colour,
 * both needle angles and the panel toggle. The second rewrites psi row 1 with band-edge values and
 * redraws through the UPDATE_COMPLETED broadcast. The third starts the activity offline. The
 * private helpers open the activity, find the page, write a row and broadcast, compare a
 * TextView's text and colour, and read where a needle's animation ends.
 */
package ir.zalnetia.air_quality.fragment;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppRule;
import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static ir.zalnetia.air_quality.AppRule.text;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The current index page (page 0 of the main screen), fed by the splash's download.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainFragmentTest {
    /**
     * Action of the broadcast the pages redraw on; reload sends it, and the first test waits for
     * it to be sent.
     */
    private static final String UPDATE_COMPLETED = "ir.zalnetia.ir.UPDATE_COMPLETED";

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void pageShowsTheCityIndex() throws Exception {
        MainActivity main = open();
        View page = page(main);
        assertEquals("87", text(page, R.id.txtAqiValue));
        // 17% for an index of 87; bandsAtTheirEdges expects 100% for 501.
        assertEquals("17%", text(page, R.id.txtPercent));
        assertEquals(main.getString(R.string.status_moderate), text(page, R.id.txtStatus));
        assertEquals("1403/02/15 - 14:00", text(page, R.id.txtDate));
        assertEquals(main.getString(R.string.aqiInfo), text(page, R.id.txtTime));
        assertEquals("Moderate: unusually sensitive people should limit long outdoor activity.", text(page, R.id.txtMessage));
        assertValue(page, R.id.txtP2, "87", R.color.moderate);
        assertValue(page, R.id.txtP1, "62", R.color.moderate);
        assertValue(page, R.id.txtNO, "35", R.color.good);
        assertValue(page, R.id.txtSO, "8", R.color.good);
        assertValue(page, R.id.txtO3, "28", R.color.good);
        assertValue(page, R.id.txtCO, "12", R.color.good);
        // 225 + 270 * a / 350 degrees: a = 87 and aa = 74
        assertEquals(292, needle(page, R.id.imgNeedle), 0.5);
        // Worked values: 225 + 270 * 87 / 350 is about 292.1 and 225 + 270 * 74 / 350 about 282.1,
        // both within the half-degree tolerance.
        assertEquals(282, needle(page, R.id.secondaryNeedle), 0.5);

        View toggle = page.findViewById(R.id.image_toggle);
        // One click hides both the panel and the message and a second click brings both back, so
        // the toggle flips state rather than only hiding.
        toggle.performClick();
        assertEquals(View.INVISIBLE, page.findViewById(R.id.panel).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.txtMessage).getVisibility());
        toggle.performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.panel).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.txtMessage).getVisibility());

        // the page's WeatherSyncTask ends in the update broadcast
        AppRule.await(() -> AppRule.sent(UPDATE_COMPLETED));
    }

    @Test
    public void bandsAtTheirEdges() throws Exception {
        MainActivity main = open();
        View page = page(main);
        ContentValues row = new ContentValues();
        row.put("a", 50);
        row.put("p2", 0);
        row.put("p1", 50);
        row.put("no", 51);
        row.put("s", 500);
        row.put("o", 501);
        row.put("c", 1);
        // The first reload runs inside AppRule.assertReloadReleases with the page fragment and its
        // "cursor" field; the later reload is a plain call.
        AppRule.assertReloadReleases(AppRule.page(main, 0), "cursor", () -> reload(row));
        assertEquals(main.getString(R.string.status_good), text(page, R.id.txtStatus));
        assertEquals("Good: the air is clean, enjoy outdoor activities.", text(page, R.id.txtMessage));
        // A p2 of 0 shows "-" in the primary colour, and so does an o of 501 below, so values
        // outside the bands at either end get no band colour. 50 is still good, 51 moderate and
        // 500 hazardous.
        assertValue(page, R.id.txtP2, "-", R.color.primary);
        assertValue(page, R.id.txtP1, "50", R.color.good);
        assertValue(page, R.id.txtNO, "51", R.color.moderate);
        assertValue(page, R.id.txtSO, "500", R.color.hazardous);
        assertValue(page, R.id.txtO3, "501", R.color.primary);
        assertValue(page, R.id.txtCO, "1", R.color.good);

        // Only a changes; the other columns keep their edge values.
        row.put("a", 501);
        reload(row);
        assertEquals("501", text(page, R.id.txtAqiValue));
        assertEquals("100%", text(page, R.id.txtPercent));
        assertEquals("----", text(page, R.id.txtStatus));
        // With no band, the status falls back to "----" and the message is built from qualityInfo,
        // idx and the value.
        assertEquals(main.getString(R.string.qualityInfo) + "\n" + main.getString(R.string.idx) + "501\n", text(page, R.id.txtMessage));
    }

    @Test
    public void offlineShowsTheNetworkDialogOverTheStoredData() throws Exception {
        Intent next = AppRule.download();
        // The download has already finished, so psi holds data when the activity starts offline.
        app.goOffline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idle();
        // The stored index still shows beneath the network dialog.
        assertEquals("87", text(page(main), R.id.txtAqiValue));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.txtNetErr), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static MainActivity open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppRule.download()).setup().get();
        // Idling the main looper runs the posted work, so the pages are filled before the caller
        // reads them.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static View page(MainActivity main) {
        return AppRule.page(main, 0).getView();
    }

    /** Changes psi row 1 and sends the update broadcast the page redraws on. */
    private static void reload(ContentValues row) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("basedata.db").getPath(), null, 0);
        // Row 1 is the row whose values this page shows, so the redraw picks up the change.
        db.update("psi", row, "_id = 1", null);
        db.close();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(UPDATE_COMPLETED));
        // Idling delivers the broadcast and lets the page redraw before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    private static void assertValue(View page, int id, String value, int color) {
        TextView view = (TextView) page.findViewById(id);
        assertEquals(value, view.getText().toString());
        assertEquals(page.getResources().getColor(color), view.getCurrentTextColor());
    }

    /** The angle a needle ends at. */
    private static double needle(View page, int id) {
        Animation animation = page.findViewById(id).getAnimation();
        // The animation starts at 0 and is sampled at 10 seconds, and that sample is taken as its
        // end state.
        animation.setStartTime(0);
        Transformation end = new Transformation();
        animation.getTransformation(Duration.ofSeconds(10).toMillis(), end);
        float[] m = new float[9];
        end.getMatrix().getValues(m);
        // For a rotation the matrix holds the sine in MSKEW_Y and the cosine in MSCALE_X, so atan2
        // gives an angle between -180 and 180. Adding 360 and taking the remainder maps it to 0 to
        // 360; for example, -68 becomes 292.
        return (Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])) + 360) % 360;
    }
}
