/*
 * Checks that GcmNotifyActivity, started directly by an intent carrying a "message" extra, shows
 * that text in its R.id.message view, and saves a picture of the screen through AppRule.
 */
package ir.zalnetia.air_quality.activity;

import android.content.Intent;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppRule;
import ir.zalnetia.air_quality.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/**
 * GcmNotifyActivity, which nothing in the app opens: started by intent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GcmNotifyActivityTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void showsTheMessageExtra() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GcmNotifyActivity.class)
                .putExtra("message", "Air is unhealthy today");
        // setup() takes the activity through create, start and resume, so the view has been filled
        // from the extra before the assertion reads it.
        GcmNotifyActivity activity = Robolectric.buildActivity(GcmNotifyActivity.class, intent).setup().get();
        AppRule.savePicture(activity, "gcm_notify");
        assertEquals("Air is unhealthy today", ((TextView) activity.findViewById(R.id.message)).getText().toString());
    }
}
