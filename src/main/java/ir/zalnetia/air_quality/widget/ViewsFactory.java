/*
 * Feeds rows to a collection widget's list. onCreate and onDataSetChanged each open the app
 * database, copy the na and a columns of every psi row into the names and values arrays, and close
 * it again. getCount and getViewAt then serve rows from those arrays, each showing a name, its
 * value and an image colored by the value's band.
 */
package ir.zalnetia.air_quality.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import ir.zalnetia.air_quality.R;

public final class ViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private Context context = null;
    /**
     * A single placeholder row is shown until a load finds at least one psi row.
     */
    private String[] names = {"نامشخص"};
    private String[] values = {"0"};
    private SQLiteDatabase db;
    private Cursor c;
    private String databasePath;

    public ViewsFactory(Context context, Intent intent) {
        this.context = context;
        intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
    }

    @Override
    public final int getCount() {
        return names.length;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final RemoteViews getLoadingView() {
        // Returning null lets the host show its default loading view.
        return null;
    }

    @Override
    public final RemoteViews getViewAt(int position) {
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.item_widget);
        row.setTextViewText(R.id.txtTitle, names[position]);
        row.setTextViewText(R.id.txtValuePsi, values[position]);
        // The value must be a decimal integer string; anything else throws NumberFormatException
        // here. Values outside 0–500 leave sad_smily at its layout default.
        int index = Integer.parseInt(values[position]);
        if (index >= 0 && index <= 50) {

            row.setImageViewResource(R.id.sad_smily, R.drawable.green);

        }
        if (index > 50 && index <= 100) {

            row.setImageViewResource(R.id.sad_smily, R.drawable.yellow);

        }
        if (index > 100 && index <= 150) {

            row.setImageViewResource(R.id.sad_smily, R.drawable.orange);

        }
        if (index > 150 && index <= 200) {

            row.setImageViewResource(R.id.sad_smily, R.drawable.red);

        }
        if (index > 200 && index <= 300) {

            row.setImageViewResource(R.id.sad_smily, R.drawable.brown);

        }
        if (index > 300 && index <= 500) {

            row.setImageViewResource(R.id.sad_smily, R.drawable.maroon);

        }
        // The fill-in extras merge into the click template that the provider sets on the list, so
        // tapping a title opens SplashActivity with the row's name under key "test".
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putString("test", names[position]);
        intent.putExtras(extras);
        row.setOnClickFillInIntent(R.id.txtTitle, intent);
        return row;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final boolean hasStableIds() {
        // Ids are row positions, so they stay stable only as long as the row order in psi does.
        return true;
    }

    @Override
    public final void onCreate() {
        databasePath = Environment.getDataDirectory().toString() + "/data/" + context.getApplicationInfo().packageName + "/databases/basedata.db";

        // On any open failure the method returns and the arrays keep their previous contents.
        try {
            db = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        c = db.query("psi", null, null, null, null, null, null);
        // On an empty table the previous arrays are kept.
        if (!c.moveToFirst()) {
        } else {
            // The new arrays are sized from the row count and replace the old ones; each loop pass
            // reads a row and then advances the cursor.
            this.names = new String[c.getCount()];
            this.values = new String[c.getCount()];

            for (int i = 0; i < c.getCount(); i++) {
                this.names[i] = c.getString(c.getColumnIndex("na"));
                this.values[i] = c.getString(c.getColumnIndex("a"));

                c.moveToNext();
            }
        }
        c.close();
        if (db.isOpen()) {
            db.close();
        }
    }

    @Override
    public final void onDataSetChanged() {
        // Repeats the onCreate load, so fresh psi rows reach the list whenever the provider calls
        // notifyAppWidgetViewDataChanged.
        databasePath = Environment.getDataDirectory().toString() + "/data/" + context.getApplicationInfo().packageName + "/databases/basedata.db";

        try {
            db = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        c = db.query("psi", null, null, null, null, null, null);
        if (!c.moveToFirst()) {
        } else {
            this.names = new String[c.getCount()];
            this.values = new String[c.getCount()];

            for (int i = 0; i < c.getCount(); i++) {
                this.names[i] = c.getString(c.getColumnIndex("na"));
                this.values[i] = c.getString(c.getColumnIndex("a"));

                c.moveToNext();
            }
        }
        c.close();
        if (db.isOpen()) {
            db.close();
        }
    }

    @Override
    public final void onDestroy() {
    }
}
