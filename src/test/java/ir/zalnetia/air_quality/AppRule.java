package ir.zalnetia.air_quality;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubs.server.AirQualityServer;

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
