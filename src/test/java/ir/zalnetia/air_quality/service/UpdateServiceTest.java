/*
 * Runs UpdateService's intent handler directly against the app's basedata.db and one placed
 * BoxWidget. The online case seeds index_psi.a with 5 and expects the widget message to move from
 * texte_0 to texte_2 and the stored index to become 112. The failure case runs the service once
 * with app.breakServer() and once offline, then expects the seeded 5, the old message and no
 * broadcast sent to BoxWidget. The helpers read and write the database and the widget view
 * directly, so results are checked independently of the service.
 */
package ir.zalnetia.air_quality.service;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppRule;
import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.widget.BoxWidget;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update service, run as the alarm starts it: online it downloads the online index into
 * index_psi and redraws the box widget; offline, or when the download fails, nothing changes.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
    @Rule
    public AppRule app = new AppRule();

    private final Application context = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    @Before
    public void onlyBoxWidgetsAreUpdated() {
        AppRule.onlyWidget(BoxWidget.class);
    }

    @Test
    public void onlineDownloadsTheIndexAndRedrawsTheBoxWidget() throws Exception {
        AppRule.download();
        // 5 lies in the 0–50 band, so the widget drawn from this row shows texte_0.
        setIndex(5);
        // ShadowAppWidgetManager.createWidget calls the provider's onUpdate, so message(id)
        // already reflects the seeded 5.
        int id = widgets.createWidget(BoxWidget.class, R.layout.box_widget);
        assertEquals(context.getString(R.string.texte_0), message(id));

        runService();
        // The download finishes on a background task, so the test polls until the message becomes
        // texte_2 (112 lies in 101–150) instead of asserting right after handleIntent.
        AppRule.await(() -> message(id).equals(context.getString(R.string.texte_2)));
        assertEquals(112, index());
    }

    @Test
    public void offlineOrFailedDownloadChangesNothing() throws Exception {
        AppRule.download();
        setIndex(5);
        int id = widgets.createWidget(BoxWidget.class, R.layout.box_widget);

        app.breakServer();
        runService();
        // AsyncTasks run one after another: once this one runs, the update task has posted its end
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // The 60 s bound makes a hung task fail the test instead of blocking it; the idle() that
        // follows then runs whatever the finished task posted to the main looper.
        assertTrue(done.await(60, TimeUnit.SECONDS));
        shadowOf(getMainLooper()).idle();
        app.goOffline();
        runService();
        shadowOf(getMainLooper()).idle();

        // A value still at 5 means neither failed run wrote to index_psi.
        assertEquals(5, index());
        assertEquals(context.getString(R.string.texte_0), message(id));
        // Any broadcast aimed at BoxWidget would mean a redraw was requested; broadcasts with no
        // component are allowed.
        for (Intent sent : shadowOf(context).getBroadcastIntents()) {
            assertTrue(sent.getComponent() == null || !sent.getComponent().getClassName().equals(BoxWidget.class.getName()));
        }
    }

    private void runService() {
        Robolectric.buildIntentService(UpdateService.class, new Intent(context, UpdateService.class))
                .create().handleIntent();
    }

    private String message(int id) {
        return ((TextView) widgets.getViewFor(id).findViewById(R.id.txtMess)).getText().toString();
    }

    private SQLiteDatabase open() {
        // Flags 0 mean OPEN_READWRITE on the same file the app uses, found by its database path.
        return SQLiteDatabase.openDatabase(context.getDatabasePath("basedata.db").getPath(), null, 0);
    }

    private void setIndex(int index) {
        SQLiteDatabase db = open();
        // This updates every row; index() asserts the table holds exactly one.
        db.execSQL("UPDATE index_psi SET a = ?", new Object[]{index});
        db.close();
    }

    private int index() {
        SQLiteDatabase db = open();
        // try-with-resources closes the cursor, and the finally block closes the database even
        // when the row-count assertion fails.
        try (Cursor c = db.rawQuery("SELECT a FROM index_psi", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            db.close();
        }
    }
}
