package ir.zalnetia.air_quality.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start: the launcher SplashActivity, online against the server stand-in, downloads the data
 * into basedata.db and goes on to the main screen, which is printed and pictured under
 * target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void splashDownloadsAndOpensTheMainScreen() throws Exception {
        Intent next = AppRule.download();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("basedata.db").getPath(), null, 0);
        try (Cursor psi = db.rawQuery("SELECT a FROM psi WHERE _id = 1", null)) {
            assertTrue(psi.moveToFirst());
            assertEquals(87, psi.getInt(0));
        }
        db.close();

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        StringBuilder shown = new StringBuilder();
        print(main.getWindow().getDecorView(), shown);
        System.out.println("Main screen shows:" + shown);
        AppRule.savePicture(main, "main");
    }

    private static void print(View view, StringBuilder out) {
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
