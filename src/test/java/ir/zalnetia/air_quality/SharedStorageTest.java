/*
 * A Robolectric test of the path from SharedStorage.set to the widget. Set writes the raw string
 * to the DATA preferences under appData and sends a widget update naming the widget's id. The test
 * also covers text that is not JSON and a call made after the host activity has been destroyed.
 */
package ir.zalnetia.air_quality;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * SharedStorage.set, as the React Native screen calls it: the text is stored and AQIWidget shows
 * its JSON's "text".
 */
@RunWith(RobolectricTestRunner.class)
public class SharedStorageTest {
    @Test
    public void setStoresTheTextAndTheWidgetShowsIt() {
        Application context = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Must come before createWidget and any set call, so the update broadcast reaches
        // AQIWidget alone and not every registered receiver of the action.
        AppRule.onlyWidget(AQIWidget.class);
        int id = widgets.createWidget(AQIWidget.class, R.layout.a_q_i_widget);
        // A freshly created widget with nothing stored shows "no data".
        assertEquals("no data", shown(widgets, id));

        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        // SharedStorage is built on the host's reactContext, so the activity has to be set up
        // first.
        SharedStorage storage = new SharedStorage(host.get().reactContext);
        storage.set("{\"text\":\"AQI 87\"}");
        shadowOf(getMainLooper()).idle();

        assertEquals("{\"text\":\"AQI 87\"}",
                context.getSharedPreferences("DATA", Context.MODE_PRIVATE).getString("appData", null));
        // Index 0: the widget update must be the first broadcast the app sends in this test.
        Intent sent = shadowOf(context).getBroadcastIntents().get(0);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, sent.getAction());
        assertArrayEquals(new int[]{id}, sent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
        assertEquals("AQI 87", shown(widgets, id));

        // text that is not JSON is stored, and the widget keeps what it showed
        storage.set("AQI 90");
        shadowOf(getMainLooper()).idle();
        assertEquals("AQI 87", shown(widgets, id));

        // with no activity in front, as when the script runs in the background
        host.pause().stop().destroy();
        // The storage keeps the destroyed activity's reactContext, so set must still store the
        // text and update the widget without a live screen.
        storage.set("{\"text\":\"AQI 95\"}");
        shadowOf(getMainLooper()).idle();
        assertEquals("AQI 95", shown(widgets, id));
    }

    private static String shown(ShadowAppWidgetManager widgets, int id) {
        // Reads the text view of the RemoteViews most recently applied to that widget.
        return ((TextView) widgets.getViewFor(id).findViewById(R.id.appwidget_text)).getText().toString();
    }
}
