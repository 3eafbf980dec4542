/*
 * Draws each station from the psiconfirmed or psionline table as a coloured disc labelled with its
 * index, on a copy of the map image, and opens a station dialog when one is tapped. loadStations
 * queries the chosen table into the shared cursor field, drawStations paints from that cursor, and
 * the touch listener walks the same cursor, so a load must come before drawing and before hit
 * tests. The two toggle buttons work as a pair that picks the table. onCreateView and each update
 * broadcast load the confirmed table, and the broadcast also switches the toggles back to it.
 */
package ir.zalnetia.air_quality.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.utils.TouchImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class MapFragment extends Fragment implements View.OnClickListener, AppCons {

    ToggleButton confirmedToggle;
    private ToggleButton onlineToggle;
    TouchImageView mapImage;
    /**
     * Holds the rows of the table loaded last; drawStations and the touch listener both read it,
     * and loadStations closes and replaces it.
     */
    Cursor cursor;

    private TextView countText;
    private View rootView;
    private SQLiteDatabase database;
    private String dbPath;
    private Canvas canvas;

    public MapFragment() {
    }

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    /**
     * On finger-up, converts the touch from view coordinates to bitmap coordinates through the
     * inverse of the image matrix, so hit tests stay right at any zoom or pan; for example, at 2x
     * zoom with no pan, a touch at (200, 300) maps to (100, 150).
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                    // map the touch point back into bitmap coordinates
                    Matrix inverse = new Matrix();
                    mapImage.getImageMatrix().invert(inverse);
                    float[] srcpoints = {motionEvent.getX(), motionEvent.getY()};
                    inverse.mapPoints(srcpoints);
                    int x = (int) srcpoints[0];
                    int y = (int) srcpoints[1];
                    cursor.moveToFirst();
                    do {
                        int stationX = cursor.getInt(cursor.getColumnIndex("x"));
                        int c = cursor.getInt(cursor.getColumnIndex("c"));
                        int o = cursor.getInt(cursor.getColumnIndex("o"));
                        int s = cursor.getInt(cursor.getColumnIndex("s"));
                        int n = cursor.getInt(cursor.getColumnIndex("no"));
                        int p1 = cursor.getInt(cursor.getColumnIndex("p1"));
                        int p2 = cursor.getInt(cursor.getColumnIndex("p2"));
                        int stationY = cursor.getInt(cursor.getColumnIndex("y"));
                        String stationName = cursor.getString(cursor.getColumnIndex("na"));
                        // A station is hit when the point lies strictly inside a 40 by 40 square
                        // centred on it, which covers the radius-20 disc drawn for it; a dialog is
                        // shown for each station whose square contains the point.
                        if ((x < stationX + 20) & (x > stationX - 20) & (y > stationY - 20) & (y < stationY + 20)) {
                            StationDialogFragment dialog = new StationDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("_id", cursor.getInt(cursor.getColumnIndex("_id")));
                            // The dialog is told which table to read the row from according to the
                            // confirmed toggle.
                            if (confirmedToggle.isChecked())
                                bundle.putString("table", "psiconfirmed");
                            else bundle.putString("table", "psionline");
                            dialog.setArguments(bundle);
                            dialog.show(getFragmentManager(), "dialog");
                        }
                    } while (cursor.moveToNext());


                    break;
            }
            // Returns true for every event, so each one is reported as handled by this listener.
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained, so the instance and its fields survive configuration changes while the view is
        // rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_map, container, false);

        countText = (TextView) rootView.findViewById(R.id.txtCount);
        countText.setTypeface(TEXT_TYPEFACE);

        confirmedToggle = (ToggleButton) rootView.findViewById(R.id.confirmed_toggle);
        confirmedToggle.setTypeface(TEXT_TYPEFACE);
        confirmedToggle.setOnClickListener(this);

        onlineToggle = (ToggleButton) rootView.findViewById(R.id.online_toggle);
        onlineToggle.setTypeface(TEXT_TYPEFACE);
        onlineToggle.setOnClickListener(this);
        mapImage = (TouchImageView) rootView.findViewById(R.id.img_map);
        mapImage.setOnTouchListener(touchListener);

        // Loads the confirmed table and draws it before the view is returned.
        refreshMap();

        return rootView;
    }

    /**
     * After an update, reloads and draws the confirmed table, then through onClick marks the
     * confirmed toggle as selected and loads and draws that table once more.
     */
    private BroadcastReceiver  updateReceiver= new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshMap();
            onClick(confirmedToggle);
        }
    };

    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Because the database is closed here, loadStations checks isOpen, and the next
        // onCreateView reopens it.
        cursor.close();
        if (database.isOpen()) database.close();
    }

    public void onStart() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ir.zalnetia.ir.UPDATE_COMPLETED");
        getActivity().registerReceiver(updateReceiver, intentFilter);
        super.onStart();
    }

    public void onStop() {
        getActivity().unregisterReceiver(updateReceiver);
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is true only while the fragment is added and its view is attached and shown,
        // so mapImage exists whenever resetZoom runs here.
        if (this.isVisible())
            mapImage.resetZoom();
    }

    /**
     * Replaces the cursor with a fresh query each time it is called, closing the old one; the
     * database handle is opened once per view. Row _id 1 and rows with x or a equal to 0 are
     * excluded.
     */
    private void loadStations(String db){
        String   packageName = getActivity().getApplicationInfo().packageName;
        dbPath = Environment.getDataDirectory().toString()+"/data/"+packageName+"/databases/basedata.db";
        // The old cursor is closed before the new query replaces it, while the database handle
        // stays open across calls.
        if (cursor != null) cursor.close();
        if (database == null || !database.isOpen())
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        this.cursor = database.query(db, null, " _id != 1 AND x != 0  AND a != 0" , null, null, null, null);
        // Leaves the cursor on its first row, where the do-while loop in drawStations starts
        // reading.
        cursor.moveToFirst();

    }

    final void refreshMap(){
        loadStations("psiconfirmed");
        drawStations();
    }

    private void drawStations(){
        // Decoded again from the resource on each draw, so discs from a previous table never stay
        // on the image.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_map);
        Map<String, SoftReference<Bitmap>> list =
                new HashMap<String, SoftReference<Bitmap>>();
        list.put("1", new SoftReference<Bitmap>(bitmap));
        bitmap = list.get("1").get();
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // resource bitmaps are immutable, so draw onto a new bitmap of the same size
        Bitmap mapBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmapConfig);
        canvas = new Canvas(mapBitmap);
        canvas.drawBitmap(bitmap, 0,0, null );
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // The paint carries over from row to row, and its colour is set to black after each disc,
        // so an index outside 0–500 matches no band and its disc is drawn black.
        do {

            int x = cursor.getInt(cursor.getColumnIndex("x"));
            int y = cursor.getInt(cursor.getColumnIndex("y"));
            String a = cursor.getString(cursor.getColumnIndex("a"));
            int i = Integer.parseInt(a);

            if (i >= 0 && i <= 50)
                paint.setColor(getActivity().getResources().getColor(R.color.good));

            if (i > 50 && i <= 100)
                paint.setColor(getActivity().getResources().getColor(R.color.moderate));

            if (i > 100 && i <= 150)
                paint.setColor(getActivity().getResources().getColor(R.color.unhealthy_for_sensitive_groups));

            if (i > 150 && i <= 200)
                paint.setColor(getActivity().getResources().getColor(R.color.unhealthy));

            if (i > 200 && i <= 300)
                paint.setColor(getActivity().getResources().getColor(R.color.very_unhealthy));

            if (i > 300 && i <= 500)
                paint.setColor(getActivity().getResources().getColor(R.color.hazardous));

            paint.setStyle(Paint.Style.FILL);
            paint.setShadowLayer(2.0f, 2.0f, 2.0f, Color.BLACK);
            canvas.drawCircle(x, y, 20, paint);
            paint.clearShadowLayer();

            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(18);
            paint.setTypeface(NUMBER_TYPEFACE);

            // Labels are moved left by digit count so they sit near the disc centre: "7" at (100,
            // 200) is drawn from (95, 205), "42" from (90, 205), and a three-digit value from (91,
            // 205).
            if (i < 10) canvas.drawText(a, x - 5, y + 5, paint);

            else if (i >= 10 && i <= 99) canvas.drawText(a, x - 10, y + 5, paint);

            else canvas.drawText(a, x - 20 + 11, y + 5, paint);

        } while (cursor.moveToNext());
        // Zoom is reset before the new bitmap is set, so each redraw starts unzoomed.
        mapImage.resetZoom();
        mapImage.setImageBitmap(mapBitmap);
    }

    /**
     * Each button makes itself checked and the other unchecked, so tapping the button already
     * selected keeps it selected. The selected one gets 12 sp text and the other 10 sp, and then
     * the matching table is loaded and drawn.
     */
    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.confirmed_toggle:
                confirmedToggle.setChecked(true);
                confirmedToggle.setTextSize(12);
                onlineToggle.setChecked(false);
                onlineToggle.setTextSize(10);
                loadStations("psiconfirmed");
                drawStations();
                break;
            case R.id.online_toggle:
                onlineToggle.setChecked(true);
                onlineToggle.setTextSize(12);
                confirmedToggle.setChecked(false);
                confirmedToggle.setTextSize(10);
                loadStations("psionline");
                drawStations();
                break;
        }
    }
}
