/*
 * Places two stations-list widgets, wraps each in an AppWidgetHostView and broadcasts
 * ACTION_APPWIDGET_UPDATE to Widget. It then reads each list's RemoteViewsAdapter to get the
 * service intent that list was bound with. WidgetService is built from the first intent, and its
 * RemoteViewsFactory is checked before AppRule.download() (one placeholder row) and after
 * onDataSetChanged (six rows), row by row, for name, index text and band drawable.
 */
package ir.zalnetia.air_quality.widget;

import android.app.Application;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViewsAdapter;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppRule;
import ir.zalnetia.air_quality.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stations list widget: each placed widget's list is fed by WidgetService, whose factory gives
 * one row per psi station.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    @Rule
    public AppRule app = new AppRule();

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void eachPlacedWidgetListsThePsiStations() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int[] ids = {widgets.createWidget(Widget.class, R.layout.widget_layout),
                widgets.createWidget(Widget.class, R.layout.widget_layout)};
        // in a launcher's host view, as setRemoteAdapter needs
        for (int id : ids) {
            // The host view is discarded; it only gives the widget view a parent.
            new AppWidgetHostView(context).addView(widgets.getViewFor(id));
        }
        context.sendBroadcast(new Intent(context, Widget.class).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        shadowOf(getMainLooper()).idle();

        Intent[] services = new Intent[ids.length];
        for (int i = 0; i < ids.length; i++) {
            ListView list = widgets.getViewFor(ids[i]).findViewById(R.id.list);
            // This is the intent the widget passed to setRemoteAdapter for this list.
            services[i] = ((RemoteViewsAdapter) list.getAdapter()).getRemoteViewsServiceIntent();
            assertEquals(WidgetService.class.getName(), services[i].getComponent().getClassName());
            // The -1 default catches a missing extra; each list's intent must carry its own widget
            // id, so the two intents differ.
            assertEquals(ids[i], services[i].getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        }

        // services[0] is used both to build the service and to ask it for a factory.
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(WidgetService.class, services[0])
                .create().get().onGetViewFactory(services[0]);
        // onCreate is called by hand, as a host would call it before asking for the count.
        factory.onCreate();
        assertEquals(1, factory.getCount());
        // Before the download, the single row is a placeholder whose index "0" falls in the 0–50
        // green band.
        assertRow(factory, 0, "نامشخص", "0", R.drawable.green);

        AppRule.download();
        factory.onDataSetChanged();
        // Reads the private field c by reflection: the cursor it holds must be closed once the
        // reload finishes.
        assertTrue(((Cursor) ReflectionHelpers.getField(factory, "c")).isClosed());
        assertEquals(6, factory.getCount());
        // 87 lies in 51–100 (yellow), 42 in 0–50 (green), 128 in 101–150 (orange) and 176 in
        // 151–200 (red); rows 2 and 5 are not checked.
        assertRow(factory, 0, "City", "87", R.drawable.yellow);
        assertRow(factory, 1, "North Station", "42", R.drawable.green);
        assertRow(factory, 3, "Central Station", "128", R.drawable.orange);
        assertRow(factory, 4, "West Station", "176", R.drawable.red);
    }

    private void assertRow(RemoteViewsService.RemoteViewsFactory factory, int position, String name, String index, int band) {
        // apply inflates the row's RemoteViews into a real view with no parent.
        View row = factory.getViewAt(position).apply(context, null);
        assertEquals(name, ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(index, ((TextView) row.findViewById(R.id.txtValuePsi)).getText().toString());
        assertEquals(band, shadowOf(((ImageView) row.findViewById(R.id.sad_smily)).getDrawable()).getCreatedFromResId());
    }
}
