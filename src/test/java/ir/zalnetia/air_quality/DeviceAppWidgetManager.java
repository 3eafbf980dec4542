package ir.zalnetia.air_quality;

import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * As on a device, an update for a widget id that no placed widget has is ignored (Robolectric's
 * own shadow throws). The app sends such fixed ids from MainActivity and UpdateService.
 */
@Implements(android.appwidget.AppWidgetManager.class)
public class DeviceAppWidgetManager extends ShadowAppWidgetManager {
    @Implementation
    @Override
    protected void updateAppWidget(int appWidgetId, RemoteViews views) {
        // createWidget places a widget without provider info: look the id up among placed widgets.
        Map<Integer, ?> placed = ReflectionHelpers.getField(this, "widgetInfos");
        if (placed.containsKey(appWidgetId)) {
            super.updateAppWidget(appWidgetId, views);
        }
    }
}
