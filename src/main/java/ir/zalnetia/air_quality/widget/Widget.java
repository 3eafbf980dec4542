package ir.zalnetia.air_quality.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.activity.SplashActivity;

/**
 * List widget; rows come from WidgetService and ViewsFactory.
 */
public class Widget extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        ComponentName cn = new ComponentName(context, Widget.class);
        // Marks the list data stale on every broadcast so onDataSetChanged reloads from the
        // database.
        mgr.notifyAppWidgetViewDataChanged(mgr.getAppWidgetIds(cn), R.id.list);
        this.onUpdate(context, mgr, mgr.getAppWidgetIds(cn));

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        final int N = appWidgetIds.length;

// Perform this loop procedure for each App Widget that belongs to this provider
        for (int i = 0; i < N; i++) {
// Intent for the service that fills the list
            Intent intent = new Intent(context, WidgetService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[i]);
            // Putting the intent into its data URI makes intents for different widget ids compare
            // as distinct; without this they would share one factory.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
// Get the layout for the App Widget, attach the list adapter
// and the click template
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            views.setRemoteAdapter(appWidgetIds[i], R.id.list, intent);
            // A template is needed for list rows; each row's fill-in intent from ViewsFactory
            // completes it.
            views.setPendingIntentTemplate(R.id.list, PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class),
                    PendingIntent.FLAG_UPDATE_CURRENT));
// Tell the AppWidgetManager to perform an update on the current app widget
            appWidgetManager.updateAppWidget(appWidgetIds[i], views);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
