/*
 * Shows a bar chart of one pollutant's readings for a station picked from a spinner. onCreate
 * loads station names and ids from the local getPsi table into the spinner and wires six pollutant
 * buttons. A spinner pick stores the station in stationId, and a button press stores the pollutant
 * in gasIndex. Either one then shows the shared progressDialog and starts LoadChartDataTask.
 * fetchData makes two POST requests, one for the two slot labels and one for the readings, and
 * leaves its results only in the static firstLabel, secondLabel and values fields. drawChart reads
 * those fields, so it must run after fetchData has finished, and it turns them into a 48-slot bar
 * chart inside chartContainer.
 */
package ir.zalnetia.air_quality.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import ir.zalnetia.air_quality.utils.Internet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

import ir.zalnetia.air_quality.App;
import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.client.ServerAddress;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;

import org.achartengine.ChartFactory;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChartActivity extends Activity implements OnChartValueSelectedListener {


    /**
     * Id of the station last picked in the spinner. It is static so fetchData, which has no
     * activity reference, can put it in both request URLs.
     */
    static String stationId;
    /**
     * Every spinner or button handler shows this before a load starts, and drawChart dismisses it,
     * so drawChart relies on one having been shown first.
     */
    static ProgressDialog progressDialog;
    /**
     * Opened in onCreate and used by fetchData, so onCreate has to run before any fetch.
     */
    private static SQLiteDatabase database;
    /**
     * Scratch holders for the cursor loop in onCreate; after the loop they hold the last row read.
     */
    private static String stationName;
    private static String region;
    private static String stationCode;
    /**
     * Computed in onCreate from the year and month and sent with the labels request; the readings
     * request recomputes the same formula itself.
     */
    private static int apiKey;
    /**
     * Raw reading strings for the selected pollutant, in response order, one per chart slot;
     * fetchData clears and refills it and drawChart reads it.
     */
    private static ArrayList<String> values = new ArrayList<String>();
    /**
     * Name from the first object of the labels response, drawn under slot 0; it stays a single
     * space until a labels request succeeds.
     */
    private static String firstLabel = " ";


    /**
     * Name from the second object of the labels response, drawn under slot 24.
     */
    private static String secondLabel = " ";
    /**
     * Chooses both the reading fetchData keeps and the bar colour drawChart uses: 1 CO, 2 SO2, 3
     * O3, 4 PM2_5, 5 PM10, 6 NO2. It starts at 4, matching the PM2.5 button that onCreate marks as
     * selected.
     */
    static int gasIndex = 4;
    private View chartView;
    private LinearLayout chartContainer;
    /**
     * Both are reset to 0 on each draw, and maxValue becomes the top of the Y axis.
     */
    private double maxValue = 0;
    private double minValue = 0;
    private Spinner stationSpinner;
    /**
     * stationNames and stationIds are filled together in onCreate, so spinner position i shows the
     * station whose id is stationIds.get(i).
     */
    private ArrayList<String> stationNames = new ArrayList<String>();
    ArrayList<String> stationIds = new ArrayList<>();

    int selectedStationIndex;

    private LinearLayout firstPanel;
    private LinearLayout secondPanel;


    /**
     * Text for the X slots, rebuilt on every draw so that the latest label names appear.
     */
    private String[] xLabels;

    Button coButton;
    Button no2Button;
    Button o3Button;
    Button pm10Button;
    Button pm25Button;
    Button so2Button;

    /**
     * Blocks on two HTTP requests, so it belongs off the main thread. Both URLs send Gas=co
     * whatever gasIndex holds: each row of the readings response carries every pollutant, and
     * gasIndex picks one. The return value is always an empty string, since the results are left
     * in the static fields.
     */
    public static String fetchData() {
        int i;
        try {
            HttpClient httpClient = new DefaultHttpClient();
            final String url = ServerAddress.of("http://203.0.113.10:8068/") + "GetWeekdays.ashx?" +
                    "apiKey=" + apiKey +
                    "&StationId=" + stationId +
                    "&Gas=co";

            HttpPost httpPost = new HttpPost(url);
            String json = new JSONObject().toString();
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            InputStream inputStream = httpClient.execute(httpPost).getEntity().getContent();
            if (null != inputStream) {
                String result = readStream(inputStream);
                JSONArray jArray = new JSONArray(result);

                Log.i("s188888888888888", result);

                // Only the first two objects' Name values are kept. A third is read and dropped,
                // and any further objects are ignored.
                for (int j = 0; j < jArray.length(); j++) {
                    JSONObject jsonObject = jArray.getJSONObject(j);
                    if (j == 0)
                        firstLabel = jsonObject.getString("Name");

                    else if (j == 1)
                        secondLabel = jsonObject.getString("Name");

                    else if (j == 2)
                        jsonObject.getString("Name");

                }

            }
        } catch (Exception e) {
        }


        // Cleared before the second request, so if that request fails, values stays empty and
        // drawChart draws no bars rather than the previous ones.
        values.clear();
        // API key derived from the current date
        Calendar c = Calendar.getInstance();
        int year = c.get(c.YEAR);
        int month = c.get(c.MONTH);
        // Calendar.MONTH counts from 0, so this turns it into 1 to 12.
        month++;
        c.get(c.DAY_OF_MONTH);
        int yearPart = year - 243;
        yearPart = yearPart * 8;
        double secondPhase = Math.pow(month, 2) * 7;
        // Same formula as in onCreate. For month 4, secondPhase is 4·4·7 = 112, and each year adds
        // 8 through yearPart, so key = 24211 + 112 + 8·(year − 243).
        double key = 24211 + secondPhase + yearPart;


        try {
            HttpClient httpClient = new DefaultHttpClient();
            final String url = ServerAddress.of("http://203.0.113.10:8068/") + "GetGasDataByStationId.ashx?" +
                    "apiKey=" + (int) key +
                    "&StationId=" + stationId +
                    "&Gas=co";

            HttpPost httpPost = new HttpPost(url);
            String json = new JSONObject().toString();
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            InputStream inputStream = httpClient.execute(httpPost).getEntity().getContent();
            if (null != inputStream) {
                // Reached only once the response stream is open, so a request that fails before
                // this point leaves the table untouched.
                database.execSQL("DROP TABLE IF EXISTS alayandeh");
                database.execSQL("CREATE TABLE IF NOT EXISTS alayandeh(StationId VARCHAR,Name VARCHAR,CO VARCHAR,O3 VARCHAR,SO2 VARCHAR,NO2 VARCHAR, PM10 VARCHAR,PM2_5 VARCHAR,Date VARCHAR)");
                String result = readStream(inputStream);
                JSONArray jArray = new JSONArray(result);
                // Each array element fills one chart slot, in order. getString throws if a key is
                // missing, which ends the loop and keeps the values added so far.
                for (i = 0; i < jArray.length(); i++) {


                    JSONObject jsonObject = jArray.getJSONObject(i);
                    String nameStation = jsonObject.getString("Name");
                    String CO = jsonObject.getString("CO");
                    String O3 = jsonObject.getString("O3");
                    String SO2 = jsonObject.getString("SO2");
                    String NO2 = jsonObject.getString("NO2");
                    String PM2_5 = jsonObject.getString("PM2_5");
                    String PM10 = jsonObject.getString("PM10");
                    String date = jsonObject.getString("Date");
                    String nameStationId = jsonObject.getString("StationId");

                    // A gasIndex outside 1 to 6 adds nothing, which leaves values empty.
                    if (gasIndex == 1) {
                        values.add(CO);
                    } else if (gasIndex == 2) {
                        values.add(SO2);
                    } else if (gasIndex == 3) {
                        values.add(O3);
                    } else if (gasIndex == 4) {
                        values.add(PM2_5);
                    } else if (gasIndex == 5) {
                        values.add(PM10);
                    } else if (gasIndex == 6) {
                        values.add(NO2);
                    }

                }
            }
        } catch (Exception e) {
            Log.d("InputStream", e.getLocalizedMessage());

        }

        return "";
    }

    /**
     * Joins the lines with no separator, which is fine for JSON, and closes the stream once it is
     * drained or a read fails.
     */
    private static String readStream(InputStream is) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
        String data = "", s = "";
        try {
            while ((s = bufferedReader.readLine()) != null)
                data += s;
        } finally {
            is.close();
        }
        return data;
    }

    /**
     * Changes views and dismisses progressDialog, so it has to run on the main thread once values
     * and the labels are filled.
     */
    public static void drawChart(ChartActivity activity) {


        // Slot 0 is firstLabel and slot 24 is secondLabel, with hour marks at 6:00, 12:00 and
        // 18:00 between them, so each label heads 24 hourly slots. The loop below applies indices
        // 0 to 47.
        activity.xLabels = new String[]{firstLabel, " ", " ", " ", " ", " ", "6:00", " ", " ", " ", " ", " ", "12:00", " ", " ", " ", " ", " ", "18:00", " ", " ", " ", " ", " ", secondLabel, " ", "  ", " ", " ", " ", "6:00", " ", " ", " ", " ", " ", "12:00", " ", " ", " ", " ", " ", "18:00", " ", " ", " ", " ", " ", activity.getString(R.string.x_axes_title)};
        activity.maxValue = 0;
        activity.minValue = 0;


        // Cleared up front, so a gasIndex outside 1 to 6 leaves the container empty instead of
        // showing the previous chart.
        activity.chartContainer.removeAllViews();


        XYSeriesRenderer er = new XYSeriesRenderer();


        // This empty series is drawn by er as a "Line". It keeps the bar series in second place,
        // so the bars line up with the second entry of types and with renderer.
        XYSeries xySeriesEmpty = new XYSeries("");

        XYSeries xySeries = new XYSeries("");


        // A missing reading, such as "null" or "", leaves its slot without a bar.
        for (int i = 0; i < values.size(); i++) {

            // The index i is the X position, so skipped slots stay as gaps. For values "12",
            // "null", "8": slot 0 gets a bar of 12, slot 1 gets none and slot 2 gets a bar of 8,
            // with maxValue 12 and minValue going 12 then 8.
            double num;
            try {
                num = Double.parseDouble(values.get(i));
            } catch (NumberFormatException e) {
                continue;
            }
            if (num > activity.maxValue) {
                activity.maxValue = num;
            }
            // 0 doubles as "unset", so the first parsed reading seeds minValue, and a reading of
            // exactly 0 is replaced by the next reading.
            if (activity.minValue == 0) {
                activity.minValue = num;
            }
            if (num < activity.minValue) {
                activity.minValue = num;
            }
            xySeries.add(i, Double.parseDouble(values.get(i)));
        }

        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(xySeriesEmpty);
        dataset.addSeries(xySeries);


        XYSeriesRenderer renderer = new XYSeriesRenderer();
        XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();


        mRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
        // Zero numeric X labels, so only the text labels added below appear on the axis.
        mRenderer.setXLabels(0);
        mRenderer.setAxisTitleTextSize(10);
        mRenderer.setLabelsTextSize(20);
        mRenderer.setZoomButtonsVisible(false);
        mRenderer.setPanEnabled(false, false);
        mRenderer.setClickEnabled(false);
        mRenderer.setZoomEnabled(false, false);
        mRenderer.setShowGrid(false);
        mRenderer.setZoomEnabled(false);
        mRenderer.setExternalZoomEnabled(false);
        mRenderer.setInScroll(false);
        mRenderer.setLegendHeight(10);
        mRenderer.setXLabelsAlign(Paint.Align.CENTER);
        mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        mRenderer.setYLabels(10);
        // Y runs from 0 to the largest reading; when no reading parses, both ends are 0.
        mRenderer.setYAxisMax(activity.maxValue);
        mRenderer.setYAxisMin(0);
        // Running X from -1 to 48 leaves space on each side of the bars at slots 0 and 47.
        mRenderer.setXAxisMin(-1);
        mRenderer.setTextTypeface("sans_serif", Typeface.NORMAL);
        mRenderer.setXAxisMax(48);
        mRenderer.setBarSpacing(0.5);
        mRenderer.setDisplayChartValues(true);


        mRenderer.setBackgroundColor(Color.TRANSPARENT);
        mRenderer.setMarginsColor(Color.argb(0, 255, 0, 0));
        mRenderer.setAxesColor(activity.getResources().getColor(R.color.grayColor));
        mRenderer.setAxesColor(activity.getResources().getColor(R.color.grayColor));
        mRenderer.setLabelsColor(activity.getResources().getColor(R.color.grayColor));


        mRenderer.setChartTitleTextSize(10);
        mRenderer.setAxisTitleTextSize(10);

        mRenderer.setApplyBackgroundColor(true);
        mRenderer.setMargins(new int[]{20, 30, 20, 20});

        // Puts xLabels[index] under slot index; a blank label gives a tick with no text.
        for (int index = 0; index < 48; index++) {
            mRenderer.addXTextLabel(index, activity.xLabels[index]);
        }

        // Renderers are added in the same order as the series: er for the empty line, then
        // renderer for the bars.
        mRenderer.addSeriesRenderer(er);

        mRenderer.addSeriesRenderer(renderer);


        String[] types = {"Line", "Bar"};
        // The entries of types give each series its chart kind, in the same order as the dataset.
        activity.chartView = ChartFactory.getCombinedXYChartView(activity.getBaseContext(), dataset, mRenderer, types);

        // Closes the dialog that the handler showed before the load; if no dialog was ever shown,
        // progressDialog is null and this call throws.
        progressDialog.dismiss();

        // Each branch sets the bar colour on the renderer the view was built with, then adds the
        // view: 1 yellow, 2 purple, 3 cyan, 4 red, 5 orange, 6 green.
        if (gasIndex == 1) {
            activity.chartContainer.removeAllViews();
            renderer.setColor(activity.getResources().getColor(R.color.yellowColor));
            activity.chartContainer.addView(activity.chartView);

        } else if (gasIndex == 2) {
            activity.chartContainer.removeAllViews();
            renderer.setColor(activity.getResources().getColor(R.color.purpleColor));
            activity.chartContainer.addView(activity.chartView);

        } else if (gasIndex == 3) {
            activity.chartContainer.removeAllViews();
            renderer.setColor(activity.getResources().getColor(R.color.cyanColor));
            activity.chartContainer.addView(activity.chartView);

        } else if (gasIndex == 4) {
            activity.chartContainer.removeAllViews();
            renderer.setColor(activity.getResources().getColor(R.color.redColor));
            activity.chartContainer.addView(activity.chartView);

        } else if (gasIndex == 5) {
            activity.chartContainer.removeAllViews();
            renderer.setColor(activity.getResources().getColor(R.color.orangeColor));
            activity.chartContainer.addView(activity.chartView);

        } else if (gasIndex == 6) {
            activity.chartContainer.removeAllViews();
            renderer.setColor(activity.getResources().getColor(R.color.greenColor));
            activity.chartContainer.addView(activity.chartView);

        }

    }


    /**
     * Builds the screen and the station list; network loading starts only from the spinner and
     * button listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history);

        // API key derived from the current date
        Calendar c = Calendar.getInstance();
        int year = c.get(c.YEAR);
        int month = c.get(c.MONTH);
        month++;
        c.get(c.DAY_OF_MONTH);
        int yearPart = year - 243;
        yearPart = yearPart * 8;


        double secondPhase = Math.pow(month, 2) * 7;
        double key = 24211 + secondPhase + yearPart;
        // Kept for the labels request in fetchData; the value changes only when the month or year
        // changes.
        apiKey = (int) key;

        chartContainer = (LinearLayout) findViewById(R.id.chart_container);

        chartContainer.setVisibility(View.VISIBLE);


        ActionBar actionBar = getActionBar();

        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbarColor)));
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_main);
        // Hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        firstPanel = (LinearLayout) findViewById(R.id.slide_panel);
        // Both slide panels start hidden.
        firstPanel.setVisibility(View.GONE);
        secondPanel = (LinearLayout) findViewById(R.id.slide_panel2);
        secondPanel.setVisibility(View.GONE);


        Typeface typeface_title = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/yekan.ttf");
        TextView title = (TextView) findViewById(R.id.nav_title);
        title.setTypeface(typeface_title);

        // Opens the app-private database and keeps it in the static field for fetchData. getPsi
        // must already exist, because rawQuery throws on a missing table.
        database = this.openOrCreateDatabase("dataBase", MODE_PRIVATE, null);
        Cursor cursor = database.rawQuery("SELECT * FROM getPsi ;", null);

        // Each getPsi row adds one spinner entry, showing the name and region joined by a space,
        // and adds its id to the parallel stationIds list.
        while (cursor.moveToNext()) {
            stationName = cursor.getString(cursor.getColumnIndex("name"));
            region = cursor.getString(cursor.getColumnIndex("regna"));
            stationCode = cursor.getString(cursor.getColumnIndex("id"));
            stationNames.add(stationName + " " + region);
            stationIds.add(stationCode);
        }
        cursor.close();
        Log.d("arrayname: ", "> " + stationNames);
        Log.d("arrayid: ", "> " + stationCode);

        // No icons are passed to the adapter.
        Integer[] icons = {};

        stationSpinner = (Spinner) findViewById(R.id.card_spinner);
        SpinnerAdapter2 stationSpinnerAdapter = new SpinnerAdapter2(ChartActivity.this, stationNames, icons);
        stationSpinner.setAdapter(stationSpinnerAdapter);

        // Android reports the initial selection here as well as later picks, so the first
        // station's chart starts loading without a tap.
        stationSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {

                selectedStationIndex = index;
                // stationId is set before the connectivity check, so a later button press reuses
                // this station even when this load was refused.
                stationId = stationIds.get(index);
                if (!Internet.isConnected(ChartActivity.this)) {

                    AlertDialog.Builder alert = new AlertDialog.Builder(ChartActivity.this);
                    alert.setTitle(App.getInstance().getString(R.string.error));
                    alert.setIcon(android.R.drawable.ic_dialog_info);
                    alert.setMessage(getString(R.string.network_error));
                    alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });

                    // Touching outside the dialog does not close it; only OK does, and it only
                    // dismisses the dialog.
                    alert.show().setCanceledOnTouchOutside(false);
                } else {

                    // Shown before the task starts; drawChart dismisses it.
                    progressDialog = ProgressDialog.show(ChartActivity.this, getString(R.string.loading), getString(R.string.pls_wait), true);
                    new LoadChartDataTask(ChartActivity.this).execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        coButton = (Button) findViewById(R.id.co_btn);
        no2Button = (Button) findViewById(R.id.no2_btn);
        o3Button = (Button) findViewById(R.id.o3_btn);
        pm10Button = (Button) findViewById(R.id.pm10_btn);
        pm25Button = (Button) findViewById(R.id.pm25_btn);
        so2Button = (Button) findViewById(R.id.so2_btn);


        // PM2.5 starts highlighted to match the initial gasIndex of 4.
        pm25Button.setBackgroundResource(R.drawable.card_pm25_trans);

        // Each pollutant button sets gasIndex before starting the task so that the load reads the
        // new value. It then gives its own button the _trans background and resets the other five.
        coButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog = ProgressDialog.show(ChartActivity.this, getString(R.string.loading), getString(R.string.pls_wait), true);

                gasIndex = 1;
                new LoadChartDataTask(ChartActivity.this).execute();
                coButton.setBackgroundResource(R.drawable.card_co_trans);
                no2Button.setBackgroundResource(R.drawable.card_no2);
                o3Button.setBackgroundResource(R.drawable.card_o3);
                so2Button.setBackgroundResource(R.drawable.card_so2);
                pm10Button.setBackgroundResource(R.drawable.card_pm10);
                pm25Button.setBackgroundResource(R.drawable.card_pm25);
            }
        });


        // gasIndex 2 selects SO2 readings and purple bars.
        so2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog = ProgressDialog.show(ChartActivity.this, getString(R.string.loading), getString(R.string.pls_wait), true);

                gasIndex = 2;
                new LoadChartDataTask(ChartActivity.this).execute();
                coButton.setBackgroundResource(R.drawable.card_co);
                no2Button.setBackgroundResource(R.drawable.card_no2);
                o3Button.setBackgroundResource(R.drawable.card_o3);
                pm10Button.setBackgroundResource(R.drawable.card_pm10);
                pm25Button.setBackgroundResource(R.drawable.card_pm25);
                so2Button.setBackgroundResource(R.drawable.card_so2_trans);

            }
        });


        // gasIndex 3 selects O3 readings and cyan bars.
        o3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gasIndex = 3;
                progressDialog = ProgressDialog.show(ChartActivity.this, getString(R.string.loading), getString(R.string.pls_wait), true);
                new LoadChartDataTask(ChartActivity.this).execute();
                coButton.setBackgroundResource(R.drawable.card_co);
                no2Button.setBackgroundResource(R.drawable.card_no2);
                o3Button.setBackgroundResource(R.drawable.card_o3_trans);
                pm10Button.setBackgroundResource(R.drawable.card_pm10);
                pm25Button.setBackgroundResource(R.drawable.card_pm25);
                so2Button.setBackgroundResource(R.drawable.card_so2);
            }

        });


        // gasIndex 4 selects PM2_5 readings and red bars.
        pm25Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gasIndex = 4;
                progressDialog = ProgressDialog.show(ChartActivity.this, getString(R.string.loading), getString(R.string.pls_wait), true);
                new LoadChartDataTask(ChartActivity.this).execute();
                coButton.setBackgroundResource(R.drawable.card_co);
                no2Button.setBackgroundResource(R.drawable.card_no2);
                o3Button.setBackgroundResource(R.drawable.card_o3);
                pm10Button.setBackgroundResource(R.drawable.card_pm10);
                pm25Button.setBackgroundResource(R.drawable.card_pm25_trans);
                so2Button.setBackgroundResource(R.drawable.card_so2);
            }

        });


        // gasIndex 5 selects PM10 readings and orange bars.
        pm10Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gasIndex = 5;
                progressDialog = ProgressDialog.show(ChartActivity.this, getString(R.string.loading), getString(R.string.pls_wait), true);
                new LoadChartDataTask(ChartActivity.this).execute();
                coButton.setBackgroundResource(R.drawable.card_co);
                no2Button.setBackgroundResource(R.drawable.card_no2);
                o3Button.setBackgroundResource(R.drawable.card_o3);
                pm10Button.setBackgroundResource(R.drawable.card_pm10_trans);
                pm25Button.setBackgroundResource(R.drawable.card_pm25);
                so2Button.setBackgroundResource(R.drawable.card_so2);


            }

        });


        // gasIndex 6 selects NO2 readings and green bars.
        no2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gasIndex = 6;
                progressDialog = ProgressDialog.show(ChartActivity.this, getString(R.string.loading), getString(R.string.pls_wait), true);
                new LoadChartDataTask(ChartActivity.this).execute();
                coButton.setBackgroundResource(R.drawable.card_co);
                no2Button.setBackgroundResource(R.drawable.card_no2_trans);
                o3Button.setBackgroundResource(R.drawable.card_o3);
                pm10Button.setBackgroundResource(R.drawable.card_pm10);
                pm25Button.setBackgroundResource(R.drawable.card_pm25);
                so2Button.setBackgroundResource(R.drawable.card_so2);


            }

        });
    }

    /**
     * Selecting a chart value does nothing here.
     */
    @Override
    public void onValueSelected(Entry entry, int i, Highlight highlight) {

    }

    @Override
    public void onNothingSelected() {

    }

}
