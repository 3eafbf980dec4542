/*
 * Places BoxWidget instances through ShadowAppWidgetManager and drives them in two ways: by
 * starting MainActivity, or by sending ACTION_APPWIDGET_UPDATE to BoxWidget. It then reads back
 * the rendered views: the message text, the band drawable's resource id, and the bitmaps behind
 * the index, date and hour images. The band test rewrites index_psi's a and d columns directly,
 * broadcasting an update after each write. It walks every band boundary, an index above 500, and a
 * deleted basedata.db. Native graphics mode gives real pixels for drawn() to scan.
 */
package ir.zalnetia.air_quality.widget;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppRule;
import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.activity.MainActivity;
import ir.zalnetia.air_quality.activity.SplashActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The box widget: index_psi's index, band and date, drawn into every placed widget when the main
 * screen starts or an update arrives.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoxWidgetTest {
    @Rule
    public AppRule app = new AppRule();

    private final Application context = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    @Before
    public void onlyBoxWidgetsAreUpdated() {
        AppRule.onlyWidget(BoxWidget.class);
    }

    @Test
    public void mainScreenDrawsEveryPlacedBoxWidget() throws Exception {
        int[] ids = {widgets.createWidget(BoxWidget.class, R.layout.box_widget),
                widgets.createWidget(BoxWidget.class, R.layout.box_widget)};
        // Before any data has been drawn, the message view holds empty text.
        assertEquals("", text(ids[0], R.id.txtMess));

        // setup() creates, starts and resumes MainActivity with the intent returned by
        // AppRule.download() as its launch intent.
        Robolectric.buildActivity(MainActivity.class, AppRule.download()).setup();
        // Work posted to the main looper while the activity starts must run before the widgets are
        // inspected.
        shadowOf(getMainLooper()).idle();

        for (int id : ids) {
            // index_psi's row from the server: a = 112, d = "1403/02/15 15:00"
            assertEquals(context.getString(R.string.texte_2), text(id, R.id.txtMess));
            assertEquals(R.drawable.orange, resource(id, R.id.imgMansad));
            // drawn() requires a 70 x 70 bitmap with at least one non-zero pixel.
            assertTrue(drawn(id, R.id.imgCount, 70, 70));
            assertTrue(drawn(id, R.id.txtDateSec, 100, 28));
            assertTrue(drawn(id, R.id.txtDateHour, 60, 28));
        }
        // Clicking the second widget's button fires its PendingIntent, and Robolectric records the
        // activity it starts.
        widgets.getViewFor(ids[1]).findViewById(R.id.btnOpenApp).performClick();
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void bandsFollowTheIndexAndNoDatabaseLeavesTheWidget() throws Exception {
        int id = widgets.createWidget(BoxWidget.class, R.layout.box_widget);
        AppRule.download();
        // Each row is {index, drawable, message}, taken at both ends of every band. For example,
        // 50 must give green/texte_0 and 51 yellow/texte_1, so an off-by-one at any boundary
        // fails. The red band uses texte_4.
        int[][] bands = {{0, R.drawable.green, R.string.texte_0}, {50, R.drawable.green, R.string.texte_0},
                {51, R.drawable.yellow, R.string.texte_1}, {100, R.drawable.yellow, R.string.texte_1},
                {101, R.drawable.orange, R.string.texte_2}, {150, R.drawable.orange, R.string.texte_2},
                {151, R.drawable.red, R.string.texte_4}, {200, R.drawable.red, R.string.texte_4},
                {201, R.drawable.brown, R.string.texte_5}, {300, R.drawable.brown, R.string.texte_5},
                {301, R.drawable.maroon, R.string.texte_6}, {500, R.drawable.maroon, R.string.texte_6}};
        for (int[] band : bands) {
            setIndex(band[0], "1403/02/15 15:00");
            // The "index N" prefix names the failing row in the assertion message.
            assertEquals("index " + band[0], context.getString(band[2]), text(id, R.id.txtMess));
            assertEquals("index " + band[0], band[1], resource(id, R.id.imgMansad));
        }
        // above 500 no band: the message from the messages table, which has none for it
        setIndex(501, "1403/02/15");
        assertEquals("", text(id, R.id.txtMess));
        assertTrue(drawn(id, R.id.txtDateSec, 100, 28));
        assertFalse(drawn(id, R.id.txtDateHour, 60, 28));

        setIndex(87, "1403/02/15 15:00");
        // The file is deleted after 87 was drawn; the following update must leave the last
        // drawing, texte_1 for 87 (51–100 band).
        context.deleteDatabase("basedata.db");
        update();
        assertEquals(context.getString(R.string.texte_1), text(id, R.id.txtMess));
    }

    /**
     * Every write is followed by an update, so the widget reflects it before the caller asserts.
     */
    private void setIndex(int index, String date) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("basedata.db").getPath(), null, 0);
        db.execSQL("UPDATE index_psi SET a = ?, d = ?", new Object[]{index, date});
        db.close();
        update();
    }

    private void update() {
        // The explicit component means only BoxWidget receives this update.
        context.sendBroadcast(new Intent(context, BoxWidget.class).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id, int view) {
        return ((TextView) widgets.getViewFor(id).findViewById(view)).getText().toString();
    }

    private int resource(int id, int view) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) widgets.getViewFor(id).findViewById(view)).getDrawable()).getCreatedFromResId();
    }

    /** Whether the view shows a WIDTH x HEIGHT bitmap with something drawn on it. */
    private boolean drawn(int id, int view, int width, int height) {
        // A view without a BitmapDrawable throws a ClassCastException here. An all-zero (fully
        // transparent) bitmap returns false only after all width x height pixels are scanned; the
        // scan stops at the first non-zero pixel.
        View image = widgets.getViewFor(id).findViewById(view);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (bitmap.getPixel(x, y) != 0) return true;
            }
        }
        return false;
    }
}
