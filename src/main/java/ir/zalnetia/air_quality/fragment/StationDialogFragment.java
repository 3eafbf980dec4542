/*
 * Shows one station's readings as a bar chart in a dialog. onCreate opens the app's basedata.db,
 * queries the row whose _id and table come from the fragment arguments, and leaves the cursor on
 * that row. onCreateView then reads the name, description and six pollutant columns from that row,
 * colours each bar by the band its value falls in, and draws a dashed limit line at 100.
 * formatValue is shared by the axis and bar formatters. The cursor and database opened in onCreate
 * are closed in onDestroyView, so the view must be built between those two calls.
 */
package ir.zalnetia.air_quality.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class StationDialogFragment extends DialogFragment
        implements View.OnClickListener, OnChartValueSelectedListener , AppCons {

    private ImageView cancelImageView;
    private SQLiteDatabase database;
    private Cursor cursor;
    private String tableName;
    private int stationId;
    private BarChart chart;
    private int[] values;
    /**
     * Only its length is used: it sizes the colour array and the count of empty x labels, both six
     * to match the six values.
     */
    private final static String[] gases = {"PM2.5","PM10","NO3","SO2","O3","CO"};
    private TextView header;
    private String dbPath;
    private TextView description;
    private TextView name;

    // Whole-number format; zero is shown as an empty label.
    static String formatValue(float value) {
        // DecimalFormat("#") rounds half-even with no decimals: 49.6 gives "50", 2.5 gives "2",
        // and 0.4 gives "0", which becomes an empty label.
        String data = new DecimalFormat("#").format(value);
        if (data.equals("0"))
            return "";
        return data;
    }

    public StationDialogFragment() {
    }

    @Override
    public void onClick(View view) {
        if(getDialog() !=null) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onCreate(Bundle LoadBundle) {
        super.onCreate(LoadBundle);

        // Builds the path inside the app's private databases directory, for example
        // /data/data/<package>/databases/basedata.db.
        dbPath = Environment.getDataDirectory().toString() + "/data/"
                + getActivity().getApplicationInfo().packageName + "/databases/basedata.db";

        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

        // The caller must supply an int "_id" and a "table" string; with no bundle, getArguments()
        // returns null and this line throws, and a missing _id reads as 0.
        stationId = getArguments().getInt("_id");
        tableName = getArguments().getString("table");

        // The where clause is built from the int id and selects the station's row; moveToFirst
        // places the cursor on it, and an empty result leaves no current row for onCreateView to
        // read.
        cursor = database.query(tableName, null, "_id ="+stationId, null, null, null, null);
        cursor.moveToFirst();
    }

    @Override
    public Dialog onCreateDialog(Bundle LoadBundle) {
        // Same bare, cancellable, title-less dialog as the pie guide.
        Dialog dialog = new Dialog(getActivity());
        dialog.setCancelable(true);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle LoadBundle) {
        View rootView = inflater.inflate(R.layout.fragment_station_dialog, viewGroup, false);
        cancelImageView = (ImageView) rootView.findViewById(R.id.imageView_pieD_cancel);

        header = (TextView) rootView.findViewById(R.id.textView_stationD_header);
        header.setTypeface(AppCons.TEXT_TYPEFACE);

        description = (TextView) rootView.findViewById(R.id.textView_stationD_description);
        description.setTypeface(AppCons.TEXT_TYPEFACE);

        name = (TextView) rootView.findViewById(R.id.textView_stationD_name);
        name.setTypeface(AppCons.TEXT_TYPEFACE);

        cancelImageView.setOnClickListener(this);

        chart = (BarChart)rootView.findViewById(R.id.chart_stationD);
        chart.setDrawGridBackground(true);
        chart.setGridBackgroundColor(getActivity().getResources().getColor(R.color.ir_ari_portrait_dialog));
        // Highlighting is off, so bars do not react to taps; the selection callbacks below are
        // empty anyway.
        chart.setHighlightEnabled(false);
        chart.setDescription("");
        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setOnChartValueSelectedListener(this);
        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setSpaceBetweenLabels(2);

        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTypeface(AppCons.NUMBER_TYPEFACE);
        // Both axes are capped at 300, so every station's chart shares one scale.
        leftAxis.setAxisMaxValue(300f);

        leftAxis.setValueFormatter(new AxisLeftFormatter(this));

        rightAxis.setTextSize(10f);
        rightAxis.setTextColor(Color.WHITE);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawGridLines(true);
        rightAxis.setTypeface(AppCons.NUMBER_TYPEFACE);
        rightAxis.setAxisMaxValue(300f);

        rightAxis.setValueFormatter(new AxisRightFormatter(this));
        // The right axis is configured but hidden; only the left axis shows labels and the limit
        // line.
        rightAxis.setEnabled(false);

        // Dashed red reference line at value 100, the top of the second band used for the bar
        // colours.
        LimitLine limitLine = new LimitLine(100f, getActivity().getString(R.string.ir_ari_main_uhll));
        limitLine.setLineColor(getResources().getColor(R.color.ir_ari_plate_red));
        limitLine.setLineWidth(2f);
        limitLine.setTextColor(getResources().getColor(R.color.ir_ari_plate_red));
        limitLine.setTextSize(10f);
        limitLine.enableDashedLine(10f, 10f, 0f);
        leftAxis.addLimitLine(limitLine);

        name.setText(cursor.getString(cursor.getColumnIndex("na")));
        // Station 1 hides the header view; every other id shows it.
        if(stationId==1)
            header.setVisibility(View.GONE);
        description.setText(cursor.getString(cursor.getColumnIndex("desc")));

        // Column order fixes bar order: p2, p1, no, s, o and c map to positions 0 to 5, matching
        // the order of the gases array.
        values = new int[6];
        values[0] = cursor.getInt(cursor.getColumnIndex("p2"));
        values[1] = cursor.getInt(cursor.getColumnIndex("p1"));
        values[2] = cursor.getInt(cursor.getColumnIndex("no"));
        values[3] = cursor.getInt(cursor.getColumnIndex("s"));
        values[4] = cursor.getInt(cursor.getColumnIndex("o"));
        values[5] = cursor.getInt(cursor.getColumnIndex("c"));
        chart.animateY(2000);

        ArrayList<BarEntry> entries = new ArrayList<>();
        int[] color = new int[gases.length];
        for (int count = 0; count < values.length ; count++) {
            entries.add(new BarEntry(values[count], count));
            color[count] = R.color.ir_ari_pie_text;
            // Bands have inclusive upper edges and are tested in turn, so at most one matches: 100
            // is moderate, 101 is sensitive, and a value below 0 or above 500 keeps the default
            // pie-text colour.
            if (values[count] >= 0 && values[count] <= 50)
                color[count] = R.color.ir_ari_plate_healthy;
            if (values[count] > 50 && values[count] <= 100 )
                color[count] = R.color.ir_ari_plate_moderate;
            if (values[count] > 100 && values[count] <= 150)
                color[count] = R.color.ir_ari_plate_sensitive;
            if (values[count] > 150 && values[count] <= 200)
                color[count] = R.color.ir_ari_plate_unhealthy;
            if (values[count] > 200 && values[count] <= 300)
                color[count] = R.color.ir_ari_plate_very_unhealthy;
            if (values[count] > 300 && values[count] <= 500)
                color[count] = R.color.ir_ari_plate_hazardous;
        }

        // An empty label is enough here because the legend is disabled.
        BarDataSet barDataSet = new BarDataSet(entries, "");

        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        barDataSet.setValueFormatter(new BarValueFormatter(this));
        dataSets.add(barDataSet);

        // One empty x label per bar, so no text appears under the bars.
        ArrayList<String> labels = new ArrayList<>();
        for (int count = 0; count < gases.length ; count++) {
            labels.add("");
        }
        // This setColors overload treats the ints as colour resource ids and resolves them through
        // the activity.
        barDataSet.setColors(color, getActivity());
        BarData barData = new BarData(labels, dataSets);
        barData.setValueTextColor(Color.WHITE);
        barData.setValueTypeface(AppCons.NUMBER_TYPEFACE);
        barData.setValueTextSize(10f);
        chart.setData(barData);
        chart.invalidate();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cursor and the database handle are released with the view.
        cursor.close();
        if(database.isOpen())
            database.close();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {}

    @Override
    public void onNothingSelected() {}
}
