package ir.zalnetia.air_quality;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import ir.zalnetia.air_quality.activity.MainActivity;
import ir.zalnetia.air_quality.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.time.Duration;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubs.server.AirQualityServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sets each test up as a device would be: the server stand-in running and named by the
 * air_quality.server setting, and the app's fixed data folder (Environment.getDataDirectory()
 * + "/data/" + package) pointing at this test's application data folder.
 */
public class AppRule extends ExternalResource {
    /**
     * Static, so one server is started for the first test and reused by all the others.
     */
    private static AirQualityServer server;

    @Override
    protected void before() throws Throwable {
        if (server == null) {
            // Port 0 lets the system pick a free port; baseUrl gives the address actually bound.
            server = AirQualityServer.start(0);
        }
        // Set before every test, because breakServer may have changed it in the previous one.
        System.setProperty("air_quality.server", server.baseUrl());
        // Environment.getDataDirectory() follows ANDROID_DATA, so this is the folder
        // AppCons.DATA_DIR starts from.
        Path link = Paths.get(System.getenv("ANDROID_DATA"), "data", "ir.zalnetia.air_quality");
        Files.createDirectories(link.getParent());
        // A link left over points at an earlier test's folder, so it is replaced every time.
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, RuntimeEnvironment.getApplication().getDataDir().toPath());
    }

    /** Points the app at an address where nothing answers, so every download fails. */
    public void breakServer() {
        System.setProperty("air_quality.server", "http://127.0.0.1:9/");
    }

    /** Takes the network away, as the app's network check sees it. */
    public void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what a device without a connection reports.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * Starts the app from its launcher activity and lets the splash run (download and 2 s delay)
     * until it finishes; returns the splash, whose next started activity is what it opened.
     */
    public static SplashActivity startSplash() throws InterruptedException {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Finishing is the splash's last step, after the download and the delayed start.
        await(() -> splash.get().isFinishing());
        return splash.get();
    }

    /** Lets background tasks and the main looper run until done holds (fails after about 30 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Each round is a real 50 ms sleep, so AsyncTask threads can progress, plus 100 ms of
        // looper time for posted and delayed main-thread work. 600 rounds × 50 ms makes about 30
        // s.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Fails the test if the condition never held.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Leaves PROVIDER the only receiver of widget updates: a device hands an update sent to a
     * provider to that provider alone, Robolectric to every receiver of the action.
     */
    public static void onlyWidget(Class<?> provider) {
        Application context = RuntimeEnvironment.getApplication();
        for (BroadcastReceiver receiver : shadowOf(context).getReceiversForIntent(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE))) {
            if (!provider.isInstance(receiver)) context.unregisterReceiver(receiver);
        }
    }

    /** Whether the app has sent a broadcast with that action. */
    public static boolean sent(String action) {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) return true;
        }
        return false;
    }

    /**
     * Runs RELOAD on PAGE and checks that it let go of what the page held before: the cursor in
     * its field CURSOR (none for null) is closed, and its database handle is closed or still the
     * one it holds.
     */
    public static void assertReloadReleases(Object page, String cursor, Runnable reload) {
        // Both fields are read before reload runs, because reload may replace them.
        Cursor oldCursor = cursor == null ? null : ReflectionHelpers.getField(page, cursor);
        SQLiteDatabase oldDatabase = ReflectionHelpers.getField(page, "database");
        reload.run();
        // Lets the work the reload posted to the main thread run before checking.
        shadowOf(getMainLooper()).idle();
        assertTrue(oldCursor == null || oldCursor.isClosed());
        // The same handle means it was reused; a different one means the old handle must be
        // closed.
        assertTrue(oldDatabase == ReflectionHelpers.getField(page, "database") || !oldDatabase.isOpen());
    }

    /** Runs SQL with ARGS on basedata.db, as another part of the app would change it. */
    public static void sql(String sql, Object... args) {
        // Flags 0 is OPEN_READWRITE without create, so the database must already exist; call this
        // after download().
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("basedata.db").getPath(), null, 0);
        db.execSQL(sql, args);
        db.close();
    }

    /** Selects item N as the spinner's dropdown does (Robolectric's own shortcut would report it twice). */
    public static void choose(Spinner spinner, int n) {
        // Set only around this call and cleared afterwards, so other spinners keep Robolectric's
        // default behaviour.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        spinner.setSelection(n);
        shadowOf(getMainLooper()).idle();
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** The text of the TextView with that id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Fills basedata.db as the app does: the splash's download from the server stand-in. */
    public static Intent download() throws InterruptedException {
        // The next started activity is the MainActivity intent the splash built, weather extras
        // included.
        return shadowOf(startSplash()).getNextStartedActivity();
    }

    /**
     * Fills basedata.db through the splash, opens the main screen it starts and selects the
     * action-bar tab at that position (0 is the first), as a tap on the tab does.
     */
    public static MainActivity openTab(int tab) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, download()).setup().get();
        // Lets the main screen's start-up work finish before the tab is selected.
        shadowOf(getMainLooper()).idle();
        main.getActionBar().getTabAt(tab).select();
        // One second of looper time lets the pager's transaction and delayed posts run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /** Shows FRAGMENT in a plain activity, as a screen that holds it would; returns it. */
    public static <T extends Fragment> T show(T fragment) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists when this returns.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(getMainLooper()).idle();
        return fragment;
    }

    /** The main screen's page at that position, as its pager adapter holds it. */
    public static Fragment page(MainActivity main, int position) {
        // Same tag form as FragmentPagerBase.instantiateItem; the result is null until the pager
        // has built that page.
        return main.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    /** A finger's tap on the view at (x, y) in its own coordinates. */
    public static void tap(View view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at the same point, so they read as a tap rather than a long
        // press.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Gives click handlers time to post and animate.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Draws the activity's whole window into target/screens/NAME.png. */
    public static void savePicture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The window must be laid out first, since a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory the tests run in.
        Files.createDirectories(Paths.get("target", "screens"));
        try (OutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
