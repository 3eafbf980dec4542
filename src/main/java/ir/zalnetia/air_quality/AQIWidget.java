package ir.zalnetia.air_quality;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of App Widget functionality.
 */
public class AQIWidget extends AppWidgetProvider {

    /**
     * Shows the "text" field of the JSON that SharedStorage.set stores under "appData" in the
     * "DATA" preferences.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {
        try {
            // With nothing stored yet, the fallback JSON makes the widget show 'no data'; org.json
            // accepts the single quotes.
            String dataString= context.getSharedPreferences("DATA", Context.MODE_PRIVATE).getString("appData", "{\"text\":'no data'}");
            JSONObject data=new JSONObject(dataString);
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.a_q_i_widget);
            // getString throws when "text" is missing, so the widget is then left as it was.
            views.setTextViewText(R.id.appwidget_text, data.getString("text"));
        // Instruct the widget manager to update the widget
         appWidgetManager.updateAppWidget(appWidgetId, views);
         } catch (JSONException e) {
            // Malformed stored JSON is only logged, and the widget keeps its previous content.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // Each widget instance reads the same stored value, so all of them show the same text.
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
