/*
 * Stores a string passed from JavaScript and refreshes the home-screen widgets that display it.
 * set writes the text under "appData" in the "DATA" preferences, then broadcasts a widget update
 * for every placed AQIWidget. AQIWidget's onUpdate reads that key back, parses it as JSON and
 * shows its "text" field.
 */
package ir.zalnetia.air_quality;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class SharedStorage extends ReactContextBaseJavaModule {
    ReactApplicationContext context;

    public SharedStorage(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context=reactContext;
    }
    @Override
    public String getName() {
        // JavaScript reaches this module through the native modules registry under this name.
        return "SharedStorage";
    }

    @ReactMethod
    public void set(String text){
        SharedPreferences.Editor settings=this.context.getSharedPreferences("DATA",Context.MODE_PRIVATE).edit();
        settings.putString("appData",text);
        // commit writes synchronously, so the stored value is already updated when the broadcast
        // below makes the widgets read it.
        settings.commit();
        // The module's own context, so that it works with no activity in the foreground too.
        Intent intent = new Intent(this.context.getApplicationContext(), AQIWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        AppWidgetManager manager = AppWidgetManager.getInstance(this.context.getApplicationContext());
        ComponentName cn = new ComponentName(this.context.getApplicationContext(), AQIWidget.class);
        // With no widgets placed this array is empty, and onUpdate then has nothing to update.
        int[] ids = manager.getAppWidgetIds(cn);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        this.context.getApplicationContext().sendBroadcast(intent);
    }
}
