/*
 * Renders a home-screen widget with one air-quality reading. onUpdate opens the app's SQLite
 * database, reads the first index_psi row for a numeric index and a date-time string, and fetches
 * a message through getMessage. It then closes the database and builds one RemoteViews per widget
 * id, drawing the texts as bitmaps in a bundled font and choosing a colored image by the index
 * band. The db field is shared, so getMessage must run while it is open.
 */
package ir.zalnetia.air_quality.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;
import android.widget.RemoteViews;

import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.activity.SplashActivity;

public class BoxWidget extends AppWidgetProvider {

    private Cursor c;
    private SQLiteDatabase db;

    /**
     * Draws gText horizontally centered in a new gWidth x gHeight bitmap. y = gHeight / 2 is the
     * text baseline, so the glyphs sit above the vertical middle; in a 70x70 box the baseline is
     * at 35. Any text wider than the box is cut off.
     */
    private static Bitmap drawTextBitmap(Context gContext, int gWidth, int gHeight, int size, int color, String gText) {

        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_4444;

        Bitmap bitmap = Bitmap.createBitmap(gWidth, gHeight, bitmapConfig);

        Canvas canvas = new Canvas(bitmap);
        // new antialised Paint
        Paint paint = new Paint();

        // The font is loaded from assets on every call, which means three loads per widget per
        // update.
        Typeface font = Typeface.createFromAsset(gContext.getAssets(), "fonts/terafic.ttf"); // text/char format

        paint.setAntiAlias(true); // text shading
        paint.setSubpixelText(true); // text shading
        paint.setTypeface(font); // setting text type
        paint.setStyle(Paint.Style.FILL); // drawing style
        paint.setColor(color);
        paint.setTextSize(size); // text size in pixels
        paint.setTextAlign(Paint.Align.CENTER); // text alignment
        canvas.drawText(gText, gWidth / 2, gHeight / 2, paint);
        return bitmap;
    }

    /**
     * Maps the index band to a row of the messages table: 0–50 gives row 0, 51–100 row 1, 101–150
     * row 2, 151–200 row 3, 201–300 row 4 and 301–500 row 5. For example, 120 reads row 2's txt
     * column. A failed query, an empty table, an index outside 0–500 or a missing row all give an
     * empty string.
     */
    private String getMessage(int index) {
        String s = "";
        Cursor cursor;
        try {
            cursor = db.query("messages", null, null, null, null, null, null);
        } catch (SQLiteException ex) {
            return s;
        }

        if (!cursor.moveToFirst()) {
            s = "";
        } else if (index >= 0 && index <= 50 && cursor.moveToPosition(0)) {
            s = cursor.getString(cursor.getColumnIndex("txt"));
        } else if (index > 50 && index <= 100 && cursor.moveToPosition(1)) {
            s = cursor.getString(cursor.getColumnIndex("txt"));
        } else if (index > 100 && index <= 150 && cursor.moveToPosition(2)) {
            s = cursor.getString(cursor.getColumnIndex("txt"));
        } else if (index > 150 && index <= 200 && cursor.moveToPosition(3)) {
            s = cursor.getString(cursor.getColumnIndex("txt"));
        } else if (index > 200 && index <= 300 && cursor.moveToPosition(4)) {
            s = cursor.getString(cursor.getColumnIndex("txt"));
        } else if (index > 300 && index <= 500 && cursor.moveToPosition(5)) {
            s = cursor.getString(cursor.getColumnIndex("txt"));
        }
        cursor.close();
        return s;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        ComponentName cn = new ComponentName(context, BoxWidget.class);

        // Any broadcast delivered to this provider re-renders every placed instance, not just the
        // ids carried by the intent.
        this.onUpdate(context, mgr, mgr.getAppWidgetIds(cn));

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        /**
         * Get all  ids
         */
        final int N = appWidgetIds.length;


        // The database is opened by absolute path without a create flag, so the open fails unless
        // the app has already written the file.
        String databasePath = Environment.getDataDirectory() + "/data/"
                + "ir.zalnetia.air_quality"
                + "/databases/basedata.db";

        try {
            db = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteCantOpenDatabaseException ex) {
            // If the open fails, the widgets keep whatever they showed before.
            return;
        }

        int index;
        String date;
        String datesec;
        String datehour;
        try {
            c = db.query("index_psi", null, null, null, null, null, null);
        } catch (SQLiteException ex) {
            db.close();
            return;
        }

        // An empty index_psi table yields index 0, which lands in the green band.
        if (!c.moveToFirst()) {
            index = 0;
        } else {
            index = c.getInt(c.getColumnIndex("a"));
        }

// recherche du message en fonction de l'index
        String msg = getMessage(index);

        if (!c.moveToFirst()) {
            datesec = "";
        } else {
            date = c.getString(c.getColumnIndex("d"));
            // Only the part before the first space is kept, so a value "A B" gives "A".
            datesec = date.split(" ")[0];

        }

        if (!c.moveToFirst()) {
            datehour = "";
        } else {
            date = c.getString(c.getColumnIndex("d"));
            // the time follows the date, separated by a space
            String[] parts = date.split(" ");
            // A value with no space gives an empty time instead of an out-of-range access.
            datehour = parts.length > 1 ? parts[1] : "";

        }
        // Everything is read; each update opens its own handle again.
        c.close();
        db.close();


// Perform this loop procedure for each App Widget that belongs to this provider
        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];
            // Request code 0 and no flags, so all instances share one PendingIntent that opens
            // SplashActivity.
            PendingIntent clickPI = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), 0);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.box_widget);
            views.setOnClickPendingIntent(R.id.btnOpenApp, clickPI);
            views.setImageViewBitmap(R.id.imgCount, drawTextBitmap(context, 70, 70, 45, Color.BLACK, String.valueOf(index)));
            // For any index from 0 to 500, a branch below replaces msg with a string resource.
            // Outside that range msg is empty and imgMansad keeps its layout default.
            views.setTextViewText(R.id.txtMess, msg);

            views.setImageViewBitmap(R.id.txtDateSec, drawTextBitmap(context, 100, 28, 18, Color.WHITE, datesec));
            views.setImageViewBitmap(R.id.txtDateHour, drawTextBitmap(context, 60, 28, 18, Color.WHITE, datehour));
            // The bands are disjoint, so at most one branch runs; index 175, for example, gives
            // red and texte_4.
            if (index >= 0 && index <= 50) {

                views.setImageViewResource(R.id.imgMansad, R.drawable.green);
                views.setTextViewText(R.id.txtMess, context.getString(R.string.texte_0));
            }
            if (index > 50 && index <= 100) {

                views.setImageViewResource(R.id.imgMansad, R.drawable.yellow);
                views.setTextViewText(R.id.txtMess, context.getString(R.string.texte_1));
            }
            if (index > 100 && index <= 150) {

                views.setImageViewResource(R.id.imgMansad, R.drawable.orange);
                views.setTextViewText(R.id.txtMess, context.getString(R.string.texte_2));
            }
            if (index > 150 && index <= 200) {

                views.setImageViewResource(R.id.imgMansad, R.drawable.red);

                views.setTextViewText(R.id.txtMess, context.getString(R.string.texte_4));
            }
            if (index > 200 && index <= 300) {

                views.setImageViewResource(R.id.imgMansad, R.drawable.brown);
                views.setTextViewText(R.id.txtMess, context.getString(R.string.texte_5));
            }
            if (index > 300 && index <= 500) {

                views.setImageViewResource(R.id.imgMansad, R.drawable.maroon);
                views.setTextViewText(R.id.txtMess, context.getString(R.string.texte_6));
            }
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
