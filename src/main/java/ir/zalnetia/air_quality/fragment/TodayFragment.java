/*
 * Shows the latest pollution index of one monitoring station, along with a bar chart of its six
 * pollutant readings. Stations come from rows of the local psi table whose a column is non-zero,
 * listed in a spinner. onCreateView binds the views and calls loadStations, which builds the
 * spinner's cursor adapter. Each spinner selection calls setupChart and then showPsi with the row
 * id. showPsi fills the text views, stores the readings in the static psiValues, and calls
 * updateChart to draw them. The database handle is opened in onCreate, closed in onDestroyView and
 * reopened on demand. An update broadcast reloads the list and reselects the station that was
 * chosen.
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
import android.widget.AdapterView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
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
import com.github.mikephil.charting.utils.ValueFormatter;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TodayFragment extends Fragment implements OnChartValueSelectedListener, AppCons {
    /**
     * Bar order of the chart: showPsi fills psiValues in this same order, and updateChart sizes
     * the colour and label arrays by this length.
     */
    private static final String[] pollutantNames = new String[]{
            "PM2.5", "PM10", "NO3", "SO2", "O3", "CO"
    };
    private static final String[] shortNameOfPollutants = new String[]{
            "PM2.5", "PM10", "CO"
    };
    /**
     * Static, so it is shared by every instance; it holds the six readings of the last station
     * shown.
     */
    static int[] psiValues;
    TextView dateView;
    SQLiteDatabase database;
    BarChart chart;
    TextView indexView;
    TextView stationNameView;
    TextView statusView;
    TextView onlineView;
    TextView regionView;
    TextView qualityView;
    View rootView;
    private String databasePath;
    private SimpleCursorAdapter adapter;
    private Cursor cursor;
    private Spinner stationSpinner;

    /**
     * Rounds to a whole number for axis and bar labels, and blanks out zero so empty readings
     * carry no text; for example, 12.7 gives "13" and 0.3 gives "0", which becomes "".
     */
    static String formatValue(float val) {
        String string = new DecimalFormat("#").format(val);
        if (string.equals("0")) {
            string = "";
        }
        return string;
    }

    void loadStations() {
        // One handle: the one onCreate opened, or a new one once the view's end has closed it.
        if (!database.isOpen())
            database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
        // The stations of the last load make way for these.
        if (this.cursor != null)
            this.cursor.close();

        // Only stations with a non-zero index are listed; the cursor is kept open in this.cursor
        // because the adapter reads from it for as long as the spinner shows it.
        Cursor cursor = database.query("psi", null, "a != 0", null, null,
                null, null);
        this.cursor = cursor;
        // Binds each row's regna value to the item text; SimpleCursorAdapter needs an _id column,
        // and that id is what the selection listener passes to showPsi.
        adapter = new SimpleCursorAdapter(getActivity(), R.layout.spinner_item,
                this.cursor, new String[]{"regna"}, new int[]{R.id.spinner_item_text1}, 0) {
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                // Drop-down rows are built from the same spinner_item layout as the closed
                // spinner, then recoloured white.
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view.findViewById(R.id.spinner_item_text1);
                textView.setTextColor(getActivity().getResources().getColor(R.color.white));
                textView.setTypeface(TEXT_TYPEFACE);
                return view;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super
                        .getView(position, convertView, parent);
                view.setTypeface(TEXT_TYPEFACE);
                return view;
            }
        };

        // Sets the drop-down layout on the adapter.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        stationSpinner.setAdapter(adapter);

        // Setting a non-empty adapter makes the spinner select its first item, so this listener
        // fires once without user input and the first station is shown.
        stationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The chart is re-bound and its settings reapplied before showPsi draws new data
                // into it.
                setupChart(rootView);
                showPsi(id);
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    private void showPsi(long id) {
        String id_ = "_id = " + id;

        // Looks the station up by row id and assumes the row exists, since moveToFirst's result is
        // not checked.
        Cursor psiCursor = database.query("psi", null, id_, null, null,
                null, null);
        psiCursor.moveToFirst();
        // Column d must hold a date and a time separated by a space; with no space, index 1 is out
        // of range and the split throws.
        String dateFgm = psiCursor.getString(psiCursor.getColumnIndex("d")).split(" ")[0];
        String timeFgm = psiCursor.getString(psiCursor.getColumnIndex("d")).split(" ")[1];
        dateView.setText(dateFgm + " - " + timeFgm);
        stationNameView.setText(psiCursor.getString(psiCursor.getColumnIndex("na")));
        indexView.setText(psiCursor.getString(psiCursor.getColumnIndex("a")));

        if (psiCursor.getInt(psiCursor.getColumnIndex("v")) == 1) {
            statusView.setText(getActivity().getString(R.string.verified));
        } else {
            statusView.setText(getActivity().getString(R.string.not_verified));
        }
        if (psiCursor.getInt(psiCursor.getColumnIndex("online")) == 1) {
            onlineView.setText(getActivity().getString(R.string.online_));
        } else {
            onlineView.setText(getActivity().getString(R.string.offline_));
        }
        // Zero means no region, so the label is left empty rather than showing a region number of
        // 0.
        if (psiCursor.getInt(psiCursor.getColumnIndex("reg")) == 0) {
            regionView.setText("");
        } else {
            regionView.setText(getActivity().getString(R.string.region) + " "
                    + psiCursor.getInt(psiCursor.getColumnIndex("reg")));
        }

        // Column a must parse as an integer, or parseInt throws.
        int psi = Integer.parseInt(psiCursor.getString(psiCursor.getColumnIndex("a")));
        // An index outside 0..500 has no band: no circle and no quality text.
        indexView.setBackgroundResource(0);
        qualityView.setText("");
        // Bands use inclusive upper bounds: 50 is green while 51 is yellow, and 120 matches only
        // the third test, giving orange with quality_3.
        if ((psi >= 0) && (psi <= 50)) {
            indexView.setBackgroundResource(R.drawable.circle_green);
            qualityView.setText(getActivity().getString(R.string.quality_1));
        }
        if ((psi > 50) && (psi <= 100)) {
            indexView.setBackgroundResource(R.drawable.circle_yellow);
            qualityView.setText(getActivity().getString(R.string.quality_2));
        }
        if ((psi > 100) && (psi <= 150)) {
            indexView.setBackgroundResource(R.drawable.circle_orange);
            qualityView.setText(getActivity().getString(R.string.quality_3));
        }
        if ((psi > 150) && (psi <= 200)) {
            indexView.setBackgroundResource(R.drawable.circle_red);
            qualityView.setText(getActivity().getString(R.string.quality_4));
        }
        if ((psi > 200) && (psi <= 300)) {
            indexView.setBackgroundResource(R.drawable.circle_purple);
            qualityView.setText(getActivity().getString(R.string.quality_5));
        }
        if ((psi > 300) && (psi <= 500)) {
            indexView.setBackgroundResource(R.drawable.circle_dark_purple);
            qualityView.setText(getActivity().getString(R.string.quality_6));
        }
        // One reading per pollutant, in the order of pollutantNames: p2, p1, no, s, o, c.
        int[] values = new int[6];
        values[0] = psiCursor.getInt(psiCursor.getColumnIndex("p2"));
        values[1] = psiCursor.getInt(psiCursor.getColumnIndex("p1"));
        values[2] = psiCursor.getInt(psiCursor.getColumnIndex("no"));
        values[3] = psiCursor.getInt(psiCursor.getColumnIndex("s"));
        values[4] = psiCursor.getInt(psiCursor.getColumnIndex("o"));
        values[5] = psiCursor.getInt(psiCursor.getColumnIndex("c"));
        // Must be set before updateChart, which reads only this static array.
        psiValues = values;
        psiCursor.close();
        updateChart();

    }

    /**
     * Runs on every selection, so each setting here is reapplied to the same chart view each time.
     */
    private void setupChart(View view) {
        chart = (BarChart) view.findViewById(R.id.chart2);
        chart.setDrawGridBackground(true);
        chart.setGridBackgroundColor(getActivity().getResources().getColor(R.color.green_sanghari));
        // With highlighting off, the chart's selection callbacks are not triggered by taps, which
        // is why they are left empty.
        chart.setHighlightEnabled(false);
        chart.setDescription("");
        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setOnChartValueSelectedListener(this);
        chart.getLegend().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        YAxis axisLeft = chart.getAxisLeft();
        YAxis axisRight = chart.getAxisRight();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(12);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setSpaceBetweenLabels(2);
        //y
        axisLeft.setTextSize(10);
        axisLeft.setTextColor(Color.WHITE);
        axisLeft.setDrawAxisLine(true);
        axisLeft.setDrawGridLines(true);
        axisLeft.setTypeface(NUMBER_TYPEFACE);
        // Both axes share a 300 ceiling.
        axisLeft.setAxisMaxValue(300f);
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float val) {
                return formatValue(val);
            }
        });

        //y2
        axisRight.setTextSize(10);
        axisRight.setTextColor(Color.WHITE);
        axisRight.setDrawAxisLine(true);
        axisRight.setDrawGridLines(true);
        axisRight.setTypeface(NUMBER_TYPEFACE);
        axisRight.setAxisMaxValue(300f);
        axisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float val) {
                return formatValue(val);
            }
        });
        // The right axis is styled but hidden, leaving one visible scale.
        axisRight.setEnabled(false);
        // A dashed white reference line at 100 with the max_daily label.
        LimitLine llXAxis = new LimitLine(100f, getActivity().getString(R.string.max_daily));

        llXAxis.setLineColor(Color.WHITE);
        llXAxis.setLineWidth(2f);
        llXAxis.setTextColor(Color.WHITE);
        llXAxis.setTextSize(10f);
        llXAxis.enableDashedLine(10f, 10f, 0f);
        // The line of the previous selection makes way for this one.
        axisLeft.removeAllLimitLines();
        axisLeft.addLimitLine(llXAxis);
    }

    void updateChart() {
        // Bars grow upward over 2000 ms each time a station is shown.
        chart.animateY(2000);
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        int[] colors = new int[pollutantNames.length];
        // Each reading becomes a bar at x position i; this loop relies on psiValues and
        // pollutantNames having the same length.
        for (int i = 0; i < psiValues.length; i++) {
            entries.add(new BarEntry(psiValues[i], i));
            //noinspection ResourceType
            colors[i] = R.color.green;
            // These are the same bands as the index circle; for example, a reading of 75 gets
            // step2 and a reading of 320 gets step6.
            if ((psiValues[i] >= 0) && (psiValues[i] <= 50)) {
                colors[i] = R.color.step1;
            }
            if ((psiValues[i] > 50) && (psiValues[i] <= 100)) {
                colors[i] = R.color.step2;
            }
            if ((psiValues[i] > 100) && (psiValues[i] <= 150)) {
                colors[i] = R.color.step3;
            }
            if ((psiValues[i] > 150) && (psiValues[i] <= 200)) {
                colors[i] = R.color.step4;
            }
            if ((psiValues[i] > 200) && (psiValues[i] <= 300)) {
                colors[i] = R.color.step5;
            }
            if ((psiValues[i] > 300) && (psiValues[i] <= 500)) {
                colors[i] = R.color.step6;
            }
        }

        BarDataSet dataSet1 = new BarDataSet(entries, "");
        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();

        dataSet1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float val) {
                return formatValue(val);
            }
        });

        dataSets.add(dataSet1);

        // One empty label per bar, so the x axis shows no pollutant names under the bars.
        ArrayList<String> labels = new ArrayList<String>();
        for (int i = 0; i < pollutantNames.length; i++) {
            labels.add("");
        }
        // The array holds colour resource ids, so the context-taking overload resolves them into
        // actual colours.
        dataSet1.setColors(colors, getActivity());

        BarData data = new BarData(labels, dataSets);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(NUMBER_TYPEFACE);
        data.setValueTextSize(10);

        chart.setData(data);
        chart.invalidate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        databasePath = Environment.getDataDirectory().toString() + "/data/"
                + getActivity().getApplicationInfo().packageName + "/databases/basedata.db";

        database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.today_layout, container, false);

        dateView = (TextView) rootView.findViewById(R.id.dataTv);
        onlineView = (TextView) rootView.findViewById(R.id.onlineTv);
        regionView = (TextView) rootView.findViewById(R.id.regionTv);
        stationSpinner = (Spinner) rootView.findViewById(R.id.stationSpinner);
        stationNameView = (TextView) rootView.findViewById(R.id.stationNameTv);
        indexView = (TextView) rootView.findViewById(R.id.circleShow);
        qualityView = (TextView) rootView.findViewById(R.id.resultTv);
        statusView = (TextView) rootView.findViewById(R.id.statusTv);

        TextView view = (TextView) this.rootView.findViewById(R.id.dataTv);
        view.setTypeface(TEXT_TYPEFACE);
        view = (TextView) this.rootView.findViewById(R.id.circleShow);
        view.setTypeface(NUMBER_TYPEFACE);
        view = (TextView) this.rootView.findViewById(R.id.staticTv);
        view.setTypeface(TEXT_TYPEFACE);
        view = (TextView) this.rootView.findViewById(R.id.stationNameTv);
        view.setTypeface(TEXT_TYPEFACE);
        view = (TextView) this.rootView.findViewById(R.id.resultTv);
        view.setTypeface(TEXT_TYPEFACE);
        view = (TextView) this.rootView.findViewById(R.id.psiInfoTv);
        view.setTypeface(TEXT_TYPEFACE);
        view = (TextView) this.rootView.findViewById(R.id.statusTv);
        view.setTypeface(TEXT_TYPEFACE);
        view = (TextView) this.rootView.findViewById(R.id.onlineTv);
        view.setTypeface(TEXT_TYPEFACE);
        view = (TextView) this.rootView.findViewById(R.id.regionTv);
        view.setTypeface(TEXT_TYPEFACE);
        view = (TextView) this.rootView.findViewById(R.id.textOfPm25);
        view.setTypeface(TEXT_TYPEFACE);

        loadStations();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        if (database.isOpen()) {
            database.close();
        }
        // Releases the adapter's cursor; onCreateView always calls loadStations, so it is set by
        // the time the view is destroyed.
        cursor.close();
    }

    /**
     * Left empty because highlighting is disabled in setupChart.
     */
    @Override
    public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
    }

    @Override
    public void onNothingSelected() {

    }

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent x) {
            // Read before loadStations replaces the adapter; with nothing selected, this holds the
            // spinner's invalid row id, which matches no row.
            long chosen = stationSpinner.getSelectedItemId();
            loadStations();
            // The chosen station again, as long as the new list has it; its selection redraws
            // the chart.
            for (int position = 0; position < adapter.getCount(); position++)
                if (adapter.getItemId(position) == chosen)
                    stationSpinner.setSelection(position);
        }
    };

    @Override
    public void onStart() {
        // Registration here is paired with unregistration in onStop, so broadcasts reach the
        // fragment only while it is started.
        IntentFilter updateIntentFilter = new IntentFilter();
        updateIntentFilter.addAction("ir.zalnetia.ir.UPDATE_COMPLETED");
        getActivity().registerReceiver(updateReceiver, updateIntentFilter);
        super.onStart();
    }

    @Override
    public void onStop() {
        getActivity().unregisterReceiver(updateReceiver);
        super.onStop();
    }
}
