/*
 * Charts the stored air-quality history as coloured bars in descending _id order, with a date span
 * above it and a toast for each tapped bar. loadData queries table psihistory, fills the values
 * and labels arrays and the date text. setupChart then turns those arrays into a bar chart with
 * one colour per band and a dashed line at 100. The cursor stays open after a load because
 * onValueSelected moves it to the tapped bar's row. onCreate must set dbPath before onCreateView
 * runs the first load, and an update broadcast received while the fragment is started runs
 * loadData again.
 */
package ir.zalnetia.air_quality.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import com.github.mikephil.charting.utils.ValueFormatter;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class LastFragment extends Fragment implements OnChartValueSelectedListener, AppCons {
    /**
     * Per-bar x-axis labels from column d2, in the same order as values.
     */
    private String[] labels;
    private BarChart chart;
    /**
     * Kept open between loads, because row i holds the data of bar i and onValueSelected relies on
     * that.
     */
    private Cursor cursor;
    private SQLiteDatabase database;
    /**
     * Index values from column a, one per row, highest _id first.
     */
    private float[] values;
    private String dbPath;
    private View rootView;
    private TextView dateRangeView;
    private TextView titleView;
    private BroadcastReceiver updateReceiver;

    /**
     * Returns a plain instance with no arguments; all state is built in the lifecycle methods.
     */
    public static LastFragment newInstance() {
        return new LastFragment();
    }
    
    public LastFragment() {
        this.updateReceiver = new BroadcastReceiver() {
            public final void onReceive(final Context context, final Intent intent) {
                LastFragment.this.loadData();
            }
        };
    }
    
    /**
     * DecimalFormat "#" prints no fraction digits and rounds half to even, so 87.0 gives "87",
     * 12.5 gives "12" and 13.5 gives "14"; it is used for axis labels and bar values.
     */
    static String formatValue(final float n) {
        return new DecimalFormat("#").format(n);
    }
    
    private void setupChart(final View view) {
        // Reads labels and values, so loadData must fill them first; the whole chart data is
        // rebuilt on every load.
        this.chart = (BarChart)view.findViewById(R.id.chart);
        this.chart.setDrawGridBackground(true);
        this.chart.setGridBackgroundColor(this.getActivity().getResources().getColor(R.color.gridLine));
        this.chart.setHighlightEnabled(true);
        this.chart.setDescription("");
        this.chart.setDoubleTapToZoomEnabled(false);
        this.chart.setPinchZoom(false);
        this.chart.setDrawGridBackground(false);
        this.chart.setHighlightEnabled(false);
        this.chart.setScaleEnabled(false);
        // The bars grow over 2000 ms each time the chart is set up, so every reload replays the
        // animation.
        this.chart.animateY(2000);
        this.chart.setOnChartValueSelectedListener(this);
        this.chart.getLegend().setEnabled(false);
        final XAxis xAxis = this.chart.getXAxis();
        final YAxis axisLeft = this.chart.getAxisLeft();
        final YAxis axisRight = this.chart.getAxisRight();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(8.0f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setTypeface(LastFragment.NUMBER_TYPEFACE);
        xAxis.setSpaceBetweenLabels(0);
        axisLeft.setTextSize(10.0f);
        axisLeft.setTextColor(Color.WHITE);
        axisLeft.setDrawAxisLine(true);
        axisLeft.setDrawGridLines(true);
        axisLeft.setTypeface(LastFragment.NUMBER_TYPEFACE);
        // The axis maximum is fixed at 300 on both y axes; the right axis is turned off below, so
        // only the left one shows.
        axisLeft.setAxisMaxValue(300.0f);
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public final String getFormattedValue(final float n) {
                return formatValue(n);
            }
        });
        axisRight.setTextSize(10.0f);
        axisRight.setTextColor(Color.WHITE);
        axisRight.setDrawAxisLine(true);
        axisRight.setDrawGridLines(true);
        axisRight.setTypeface(LastFragment.NUMBER_TYPEFACE);
        axisRight.setAxisMaxValue(300.0f);
        axisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public final String getFormattedValue(final float n) {
                return formatValue(n);
            }
        });
        axisRight.setEnabled(false);
        // Dashed line at index 100, drawn 10 units on and 10 off, labelled with the
        // unhealthy_label string.
        final LimitLine limitLine = new LimitLine(100.0f, this.getActivity().getString(R.string.unhealthy_label));
        limitLine.setLineColor(this.getResources().getColor(R.color.chartTextSelected));
        limitLine.setLineWidth(2.0f);
        limitLine.setTextColor(this.getResources().getColor(R.color.chartTextSelected));
        limitLine.setTextSize(10.0f);
        limitLine.enableDashedLine(10.0f, 10.0f, 0.0f);
        // The line of the previous load makes way for this one.
        axisLeft.removeAllLimitLines();
        axisLeft.addLimitLine(limitLine);
        final ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        // colors is sized from labels and filled from values; both arrays take the same cursor
        // count, so their lengths match.
        final int[] colors = new int[this.labels.length];
        for (int i = 0; i < this.values.length; ++i) {
            entries.add(new BarEntry(this.values[i], i));
            // Holds colour resource ids, not colour values; setColors resolves them through the
            // activity. A value outside 0–500 keeps index_others, while 120, for instance, passes
            // only the 100–150 test and ends as index3.
            colors[i] = R.color.index_others;
            if (this.values[i] >= 0.0f && this.values[i] <= 50.0f) {
                colors[i] = R.color.index1;
            }
            if (this.values[i] > 50.0f && this.values[i] <= 100.0f) {
                colors[i] = R.color.index2;
            }
            if (this.values[i] > 100.0f && this.values[i] <= 150.0f) {
                colors[i] = R.color.index3;
            }
            if (this.values[i] > 150.0f && this.values[i] <= 200.0f) {
                colors[i] = R.color.index4;
            }
            if (this.values[i] > 200.0f && this.values[i] <= 300.0f) {
                colors[i] = R.color.index5;
            }
            if (this.values[i] > 300.0f && this.values[i] <= 500.0f) {
                colors[i] = R.color.index6;
            }
        }
        final BarDataSet dataSet = new BarDataSet(entries, "");
        final ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public final String getFormattedValue(final float n) {
                return formatValue(n);
            }
        });
        dataSet.setBarSpacePercent(20.0f);
        dataSets.add(dataSet);
        // Labels are copied in the same order, so the label under bar i is row i's d2.
        final ArrayList<String> xLabels = new ArrayList<String>();
        for (int j = 0; j < this.labels.length; ++j) {
            xLabels.add(this.labels[j]);
        }
        dataSet.setColors(colors, this.getActivity());
        final BarData data = new BarData(xLabels, dataSets);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(LastFragment.NUMBER_TYPEFACE);
        data.setValueTextSize(10.0f);
        // setData replaces the previous data and invalidate redraws the chart with it.
        this.chart.setData(data);
        this.chart.invalidate();
    }
    
    final void loadData() {
        // The rows of the previous load make way for these; one handle serves every load until
        // onDestroyView closes it.
        if (this.cursor != null) {
            this.cursor.close();
        }
        if (this.database == null || !this.database.isOpen()) {
            this.database = SQLiteDatabase.openDatabase(this.dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
        this.cursor = this.database.query("psihistory", null, null, null, null, null, "_id DESC");
        // Positions on row 0, the highest _id, before the count check; an empty result leaves no
        // row to read.
        this.cursor.moveToFirst();
        this.values = new float[this.cursor.getCount()];
        this.labels = new String[this.cursor.getCount()];
        // An empty table, as before the first download, shows a chart with no bars.
        if (this.cursor.getCount() == 0) {
            this.setupChart(this.rootView);
            return;
        }
        // The text before the first space of column d in the first row; the loop below leaves
        // oldestDate as the same part of the last row.
        final String newestDate = this.cursor.getString(this.cursor.getColumnIndex("d")).split(" ")[0];
        int n = 0;
        String oldestDate = "";
        // Runs once per row in descending _id order, so bar 0 is the highest _id and the last bar
        // the lowest. Column a is read as an int, so every bar height is a whole number.
        do {
            this.values[n] = this.cursor.getInt(this.cursor.getColumnIndex("a"));
            this.labels[n] = this.cursor.getString(this.cursor.getColumnIndex("d2"));
            ++n;
            oldestDate = this.cursor.getString(this.cursor.getColumnIndex("d")).split(" ")[0];
        } while (this.cursor.moveToNext());
        // Reads as date_from, the first row's date, date_to, then the last row's date, separated
        // by two spaces.
        this.dateRangeView.setText(this.getActivity().getString(R.string.date_from) + "  " + newestDate + "  " + this.getActivity().getString(R.string.date_to) + "  " + oldestDate);
        this.setupChart(this.rootView);
    }
    
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Retained so that dbPath, the cursor and the handle live through activity re-creation;
        // onCreateView then reloads into the new view.
        this.setRetainInstance(true);
        this.dbPath = Environment.getDataDirectory().toString() + "/data/" + this.getActivity().getApplicationInfo().packageName + "/databases/basedata.db";
    }
    
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_last, viewGroup, false);
        final View rootView = this.rootView;
        (this.dateRangeView = (TextView)rootView.findViewById(R.id.dateRangeView)).setTypeface(AppCons.TEXT_TYPEFACE);
        (this.titleView = (TextView)rootView.findViewById(R.id.titleView)).setTypeface(AppCons.TEXT_TYPEFACE);
        // dateRangeView must be bound before loadData writes to it.
        this.loadData();
        return this.rootView;
    }
    
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // The cursor is set here because onCreateView always runs loadData before any view can be
        // destroyed.
        this.cursor.close();
        // loadData reopens the handle on the next view or broadcast.
        if (this.database.isOpen()) {
            this.database.close();
        }
    }

    public void onNothingSelected() {
    }
    
    public void onStart() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ir.zalnetia.ir.UPDATE_COMPLETED");
        // A broadcast while started reloads the chart; rootView is set then, since the view exists
        // from onCreateView until onDestroyView.
        this.getActivity().registerReceiver(this.updateReceiver, intentFilter);
        super.onStart();
    }
    
    public void onStop() {
        this.getActivity().unregisterReceiver(this.updateReceiver);
        super.onStop();
    }
    
    public void onValueSelected(final Entry entry, final int n, final Highlight highlight) {
        // The tapped bar's x index is the cursor row it came from, because bar i was built from
        // row i. For example, the third bar moves the cursor to row 2, the third-highest _id.
        this.cursor.moveToPosition(entry.getXIndex());
        String text = this.cursor.getString(this.cursor.getColumnIndex("pd")) + "\n";
        final int aqi = this.cursor.getInt(this.cursor.getColumnIndex("a"));
        // As the bar colours and ForecastFragment, 0 counts as band 1.
        if (aqi >= 0 && aqi <= 50) {
            text += this.getActivity().getString(R.string.index_label1);
        }
        if (aqi > 50 && aqi <= 100) {
            text += this.getActivity().getString(R.string.index_label2);
        }
        if (aqi > 100 && aqi <= 150) {
            text += this.getActivity().getString(R.string.index_label3);
        }
        if (aqi > 150 && aqi <= 200) {
            text += this.getActivity().getString(R.string.index_label4);
        }
        if (aqi > 200 && aqi <= 300) {
            text += this.getActivity().getString(R.string.index_label5);
        }
        if (aqi > 300 && aqi <= 500) {
            text += this.getActivity().getString(R.string.index_label6);
        }
        // The toast shows column pd on the first line and the band label on the second; an index
        // outside 0–500 gets no label.
        Toast.makeText(this.getActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
