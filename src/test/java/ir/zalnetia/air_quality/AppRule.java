package ir.zalnetia.air_quality;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import ir.zalnetia.air_quality.activity.MainActivity;
import ir.zalnetia.air_quality.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
    private static AirQualityServer server;

    @Override
    protected void before() throws Throwable {
        if (server == null) {
            server = AirQualityServer.start(0);
        }
        System.setProperty("air_quality.server", server.baseUrl());
        Path link = Paths.get(System.getenv("ANDROID_DATA"), "data", "ir.zalnetia.air_quality");
        Files.createDirectories(link.getParent());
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
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * Starts the app from its launcher activity and lets the splash run (download and 2 s delay)
     * until it finishes; returns the splash, whose next started activity is what it opened.
     */
    public static SplashActivity startSplash() throws InterruptedException {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> splash.get().isFinishing());
        return splash.get();
    }

    /** Lets background tasks and the main looper run until done holds (fails after about 30 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Whether the app has sent a broadcast with that action. */
    public static boolean sent(String action) {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) return true;
        }
        return false;
    }

    /** The text of the TextView with that id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Fills basedata.db as the app does: the splash's download from the server stand-in. */
    public static Intent download() throws InterruptedException {
        return shadowOf(startSplash()).getNextStartedActivity();
    }

    /**
     * Fills basedata.db through the splash, opens the main screen it starts and selects the
     * action-bar tab at that position (0 is the first), as a tap on the tab does.
     */
    public static MainActivity openTab(int tab) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, download()).setup().get();
        shadowOf(getMainLooper()).idle();
        main.getActionBar().getTabAt(tab).select();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /** The main screen's page at that position, as its pager adapter holds it. */
    public static Fragment page(MainActivity main, int position) {
        return main.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    /** A finger's tap on the view at (x, y) in its own coordinates. */
    public static void tap(View view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Draws the activity's whole window into target/screens/NAME.png. */
    public static void savePicture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Files.createDirectories(Paths.get("target", "screens"));
        try (OutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
