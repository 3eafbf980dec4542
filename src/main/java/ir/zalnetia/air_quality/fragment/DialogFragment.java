/*
 * Shows one record from the app's basedata.db in a dialog without a title bar. onCreate opens the
 * database read-write and queries the row whose _id and table come from the fragment arguments.
 * onCreateView reads that row to fill in the name, AQI, date, description, ownership icon and six
 * pollutant values, and colours them by level. onDestroyView closes the cursor and the database.
 * The arguments must hold "_id" and "table" before onCreate, and the cursor must stay open until
 * onCreateView has read from it.
 */
package ir.zalnetia.air_quality.fragment;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.R;

public class DialogFragment extends android.app.DialogFragment implements View.OnClickListener, AppCons {

    /**
     * The six views from p2View to cView show the columns p2, p1, no, s, o and c of the record.
     */
    private TextView titleView, descView, nameView, statusView, aqiView, dateView, p2View, p1View, noView, sView, oView, cView;
    private ImageView ownIcon, closeButton;
    private String databasePath, tableName;
    private SQLiteDatabase database;
    private int recordId;
    /**
     * Positioned on the matching row in onCreate, read in onCreateView, closed in onDestroyView.
     */
    private Cursor cursor;

    public DialogFragment() {
    }


    // Values outside 0..500 get the colour of no reading
    private static int getLevelDrawable(int level) {
        // Each band includes its upper bound: 50 gives dark_1, 51 gives dark_2, 300 gives dark_5
        // and 301 gives dark_6. A negative value falls through every test and keeps dark_clear.
        int resourceId = R.color.dark_clear;

        if (level == 0) {
            resourceId = R.color.dark_clear;
        } else if ((level > 0) && (level <= 50)) {
            resourceId = R.color.dark_1;
        } else if ((level > 50) && (level <= 100)) {
            resourceId = R.color.dark_2;
        } else if ((level > 100) && (level <= 150)) {
            resourceId = R.color.dark_3;
        } else if ((level > 150) && (level <= 200)) {
            resourceId = R.color.dark_4;
        } else if ((level > 200) && (level <= 300)) {
            resourceId = R.color.dark_5;
        } else if ((level > 300) && (level <= 500)) {
            resourceId = R.color.dark_6;
        }

        return resourceId;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener, so any click that reaches it dismisses the
        // dialog.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databasePath = Environment.getDataDirectory().toString()
                + "/data/" + getActivity().getApplicationInfo().packageName
                + "/databases/basedata.db";

        // No create flag is passed, so openDatabase throws if the file at this path does not
        // exist.
        database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);

        // A missing "_id" argument reads as 0, which makes the query look for _id 0.
        recordId = getArguments().getInt("_id");
        tableName = getArguments().getString("table");

        // The id is an int, so the where clause is, for example, "_id =7"; the table name goes
        // into the query exactly as given.
        final String params = "_id =" + recordId;
        cursor = database.query(tableName, null, params, null, null, null, null);
        // moveToFirst returns false when no row matched, and the column reads in onCreateView then
        // throw CursorIndexOutOfBoundsException.
        cursor.moveToFirst();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setCancelable(true);
        // requestFeature must run before the window gets its content, which happens later when the
        // view from onCreateView is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the view to its window itself.
        View view = inflater.inflate(R.layout.item_dialog, container, false);
        ownIcon = (ImageView) view.findViewById(R.id.iv_own);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setTypeface(TEXT_TYPEFACE);

        descView = (TextView) view.findViewById(R.id.tv_desc);
        descView.setTypeface(TEXT_TYPEFACE);


        nameView = (TextView) view.findViewById(R.id.tv_name);
        nameView.setTypeface(TEXT_TYPEFACE);
        statusView = (TextView) view.findViewById(R.id.tv_status);
        statusView.setTypeface(TEXT_TYPEFACE);
        aqiView = (TextView) view.findViewById(R.id.tv_aqi);
        aqiView.setTypeface(NUMBER_TYPEFACE);

        dateView = (TextView) view.findViewById(R.id.tv_date);
        dateView.setTypeface(TEXT_TYPEFACE);

        p2View = (TextView) view.findViewById(R.id.tv_p2);
        p2View.setTypeface(NUMBER_TYPEFACE);
        p1View = (TextView) view.findViewById(R.id.tv_p1);
        p1View.setTypeface(NUMBER_TYPEFACE);
        noView = (TextView) view.findViewById(R.id.tv_no);
        noView.setTypeface(NUMBER_TYPEFACE);
        sView = (TextView) view.findViewById(R.id.tv_s);
        sView.setTypeface(NUMBER_TYPEFACE);
        oView = (TextView) view.findViewById(R.id.tv_o);
        oView.setTypeface(NUMBER_TYPEFACE);
        cView = (TextView) view.findViewById(R.id.tv_c);
        cView.setTypeface(NUMBER_TYPEFACE);

        closeButton.setOnClickListener(this);


        nameView.setText(cursor.getString(cursor.getColumnIndex("na")));
        aqiView.setText(cursor.getInt(cursor.getColumnIndex("a")) + "");
        String date = cursor.getString(cursor.getColumnIndex("d"));
        // The date text is split at its spaces, so "day time" becomes "day" on one line and "time"
        // on the next; a value without a space throws ArrayIndexOutOfBoundsException.
        dateView.setText(date.split(" ")[0] + "\n" + date.split(" ")[1]);

        // icon
        int ownStation = cursor.getInt(cursor.getColumnIndex("own"));
        // Only 1 marks the record as the app's own station; any other value shows the global icon.
        if (ownStation == 1) {
            ownIcon.setImageResource(R.drawable.ic_own);
        } else {
            ownIcon.setImageResource(R.drawable.ic_global);
        }

        descView.setText(cursor.getString(cursor.getColumnIndex("desc")));
        int aqi = cursor.getInt(cursor.getColumnIndex("a"));
        // The bands are disjoint, so at most one applies. For example, 75 gives the normal
        // background and level2, while a value below 0 or above 500 keeps the layout's defaults.
        if (aqi >= 0 && aqi <= 50) {
            aqiView.setBackgroundResource(R.drawable.aqi_background_safe);
            statusView.setText(getActivity().getString(R.string.level1) + "");
        }
        if (aqi > 50 && aqi <= 100) {
            aqiView.setBackgroundResource(R.drawable.aqi_background_normal);
            statusView.setText(getActivity().getString(R.string.level2) + "");
        }
        if (aqi > 100 && aqi <= 150) {
            aqiView.setBackgroundResource(R.drawable.aqi_background_unhealthy_sg);
            statusView.setText(getActivity().getString(R.string.level3) + "");
        }
        if (aqi > 150 && aqi <= 200) {
            aqiView.setBackgroundResource(R.drawable.aqi_background_unhealthy);
            statusView.setText(getActivity().getString(R.string.level4) + "");
        }
        if (aqi > 200 && aqi <= 300) {
            aqiView.setBackgroundResource(R.drawable.aqi_background_very_unhealthy);
            statusView.setText(getActivity().getString(R.string.level5) + "");
        }
        if (aqi > 300 && aqi <= 500) {
            aqiView.setBackgroundResource(R.drawable.aqi_background_dangerous);
            statusView.setText(getActivity().getString(R.string.level6) + "");
        }



        // Each value is read as an int and shown as decimal text, which the checks below compare
        // with "0".
        p2View.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("p2"))));
        p1View.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("p1"))));
        noView.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("no"))));
        sView.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("s"))));
        oView.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("o"))));
        cView.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("c"))));


        // A reading of 0 is shown as "-" and, through getLevelDrawable, gets the colour for no
        // reading.
        if (p2View.getText().equals("0"))
            p2View.setText("-");
        if (p1View.getText().equals("0"))
            p1View.setText("-");
        if (noView.getText().equals("0"))
            noView.setText("-");
        if (sView.getText().equals("0"))
            sView.setText("-");
        if (oView.getText().equals("0"))
            oView.setText("-");
        if (cView.getText().equals("0"))
            cView.setText("-");


        // The colour is looked up from the raw value.
        p2View.setTextColor(getResources().getColor(getLevelDrawable(cursor.getInt(cursor.getColumnIndex("p2")))));
        p1View.setTextColor(getResources().getColor(getLevelDrawable(cursor.getInt(cursor.getColumnIndex("p1")))));
        noView.setTextColor(getResources().getColor(getLevelDrawable(cursor.getInt(cursor.getColumnIndex("no")))));
        sView.setTextColor(getResources().getColor(getLevelDrawable(cursor.getInt(cursor.getColumnIndex("s")))));
        oView.setTextColor(getResources().getColor(getLevelDrawable(cursor.getInt(cursor.getColumnIndex("o")))));
        cView.setTextColor(getResources().getColor(getLevelDrawable(cursor.getInt(cursor.getColumnIndex("c")))));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cursor and the database are closed with the view; the cursor is only read in
        // onCreateView.
        cursor.close();
        // The cursor is closed first because it reads from this database.
        if (database.isOpen())
            database.close();
    }

    @Override
    public void onStart() {
        super.onStart();

    }


}
