/*
 * Covers the launch path. SplashActivity, started through AppRule.startSplash, must hand off to
 * MainActivity with the fadein and fadeout transition and a CurrentTemp extra, after writing nine
 * data files and filling basedata.db. The main screen built from that intent has its visible text
 * printed to standard output and is pictured. The failure tests split on stored data: without it,
 * a broken or offline start ends at an exit dialog and starts nothing. With stored data it still
 * moves on, and when offline it does so only between 1.9 and 2.1 seconds after setup.
 */
package ir.zalnetia.air_quality.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.AppRule;
import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.utils.FileHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start: the launcher SplashActivity, online against the server stand-in, downloads the data
 * into basedata.db and goes on to the main screen, which is printed and pictured under
 * target/screens. Offline, or when the download fails, it goes on only with stored data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void splashDownloadsAndOpensTheMainScreen() throws Exception {
        SplashActivity splash = AppRule.startSplash();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the fade animation, by the ids the code pins
        assertEquals(R.anim.fadein, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fadeout, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
        // the weather goes along; the nine data sets are in files and in basedata.db
        assertEquals("24", next.getStringExtra("CurrentTemp"));
        for (String file : new String[]{"PSIHistory", "PSI", "PSIOnlineNew", "PSIConfirmed", "Banners",
                "Bolton", "Messages", "Config", "IndexPSI"}) {
            // length() is 0 for a missing file, so each of the nine files must exist and hold more
            // than two bytes.
            assertTrue(file, new File(AppCons.DATA_DIR, file).length() > 2);
        }
        assertTrue(FileHelper.isDatabaseReady());

        // Opens the database directly with flags 0, which is OPEN_READWRITE, to read psi row 1.
        // Its column a must be 87, the index the main screen later shows.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("basedata.db").getPath(), null, 0);
        try (Cursor psi = db.rawQuery("SELECT a FROM psi WHERE _id = 1", null)) {
            assertTrue(psi.moveToFirst());
            assertEquals(87, psi.getInt(0));
        }
        db.close();

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Two seconds of looper time let the main screen's delayed work run before its visible
        // text is collected.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        StringBuilder shown = new StringBuilder();
        print(main.getWindow().getDecorView(), shown);
        System.out.println("Main screen shows:" + shown);
        AppRule.savePicture(main, "main");
    }

    @Test
    public void withoutDataAFailedOrOfflineStartShowsTheExitDialog() throws Exception {
        app.breakServer();
        // Without stored data, a broken server and an offline device must both end at the exit
        // dialog.
        assertExitDialogCloses(Robolectric.buildActivity(SplashActivity.class).setup().get());

        app.goOffline();
        // Drops the first run's dialog, so the await in assertExitDialogCloses waits for the new
        // splash's own dialog.
        ShadowAlertDialog.reset();
        assertExitDialogCloses(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void withStoredDataAFailedOrOfflineStartOpensTheMainScreen() throws Exception {
        // Stores a data set first, so the failed starts below have something to fall back on.
        AppRule.download();

        app.breakServer();
        SplashActivity failed = AppRule.startSplash();
        // With the server broken, startSplash still reaches the main screen on the stored data.
        assertEquals(MainActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());

        app.goOffline();
        SplashActivity offline = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        // Offline, the hand-off is delayed: nothing has started at 1900 ms, but by 2100 ms the
        // MainActivity intent is present and the splash is finishing.
        assertNull(shadowOf(offline).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offline.isFinishing());
    }

    private static void assertExitDialogCloses(SplashActivity splash) throws InterruptedException {
        // The dialog can appear after setup returns, so await polls until one exists before it is
        // checked.
        AppRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.dialog_message_network_d), shadowOf(exit).getMessage());
        assertEquals(splash.getString(R.string.button_exit_d), exit.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        // The splash stays open until exit is pressed. After the click it must be finishing and
        // must have started no activity.
        assertFalse(splash.isFinishing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private static void print(View view, StringBuilder out) {
        // Depth-first walk that skips a hidden view together with its whole subtree and appends
        // each non-empty TextView's text on its own indented line, in layout order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
