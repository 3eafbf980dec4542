package ir.zalnetia.air_quality.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The GIF view, drawn by its layout before any GIF is set.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGifViewTest {
    @Test
    public void drawsNothingBeforeAGifIsSet() {
        // A null attribute set, as when the view is built in code.
        PlayGifView view = new PlayGifView(RuntimeEnvironment.getApplication(), null);
        // There is no assertion: the test passes if drawing with no GIF set does not throw.
        view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
    }
}
