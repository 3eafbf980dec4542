/*
 * Shows a dialog of current weather, a two-day pollution forecast and the latest pollution index,
 * taken from values SplashActivity already holds or loaded from the server. Data and several views
 * live in static fields, so fetchAllData, which fills the static strings and daily averages, and
 * onCreateView, which binds the views, share them across instances. When SplashActivity has no
 * index yet, onCreateView shows loadingDialog after a short delay and starts a WeatherLoadTask.
 * fetchAllData dismisses that dialog at its end, so the dialog must exist before fetchAllData
 * runs. Otherwise the splash values are copied in, and the index and the two averages are mapped
 * to icons at once.
 */
package ir.zalnetia.air_quality.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.client.ServerAddress;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyDialogFragment extends DialogFragment {

    /**
     * Averages from forecast elements 2 and 3. Each keeps its previous value, 0 at first, when its
     * response or parse fails.
     */
    public static int dailyAvgA, dailyAvgB;
    /**
     * Static, so each new onCreateView rebinds them to the views of the latest inflated layout.
     */
    public static ImageView psiIcon, pollutantIconA, pollutantIconB;
    /**
     * Created in onCreateView's delayed runnable and dismissed at the end of fetchAllData.
     */
    static ProgressDialog loadingDialog;
    /**
     * Strings as received from the server or copied from SplashActivity; they stay null until one
     * of those paths fills them.
     */
    public static String maxTemp, minTemp, forecastWind, currentTemp, currentWind, psiDate, psiValue;
    public TextView maxTempText, minTempText, windText, tempText, forecastWindText;
    public static TextView psiValueText, psiStatusText, psiDateText;
    private TextView tempLabel, maxLabel, minLabel, windLabel, forecastWindLabel, forecastLabel, unitLabel, psiLabel, detailsLabel, dateLabel;

    /**
     * Makes three POST requests with the same date key, each in its own try block. A failed or
     * malformed response leaves only its own fields unchanged, and the next request still runs.
     */
    public static String fetchAllData() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Same key formula as InfoActivity.checkPassword. For month 12 the month term is 7 * 144 =
        // 1008, which is added to 24211 and to 8 times (year minus 243).
        int apiKey = (int) ((year - 243) * 8 + (7 * (Math.pow(month, 2)) +
                24211));

        {

            String url = ServerAddress.of("http://203.0.113.1:8068/") + "GetWeather.ashx?apiKey=" + apiKey;

            try {

                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost(url);
                JSONObject jsonobj = new JSONObject();
                String responseText = "";
                StringEntity se = new StringEntity(jsonobj.toString());
                post.setEntity(se);
                post.setHeader("Accept", "application/json");
                post.setHeader("Content-type", "application/json");
                HttpResponse response = client.execute(post);
                InputStream is = response.getEntity().getContent();
                if (is != null) {
                    responseText = readStream(is);
                    // Logs the raw weather body at info level.
                    Log.i("s111788888888888888", String.valueOf(responseText));

                    JSONObject responseJson = null;

                    // Each of the five keys must be present. A missing key throws, so the fields
                    // after it are skipped while the fields assigned before it are already
                    // updated.
                    responseJson = new JSONObject(responseText);

                    currentTemp = responseJson.getString("CurrentTemp");
                    currentWind = responseJson.getString("CurrentWind");
                    minTemp = responseJson.getString("ForeCastTempMin");
                    maxTemp = responseJson.getString("ForeCastTempMax");
                    forecastWind = responseJson.getString("ForecastWind");
                }

            } catch (Exception e) {

            }

        }

        {

            String url = ServerAddress.of("http://203.0.113.1:8068/") + "GetForcastData.ashx?apiKey=" + apiKey;

            try {

                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost(url);
                JSONObject jsonobj = new JSONObject();
                String responseText = "";
                StringEntity se = new StringEntity(jsonobj.toString());
                post.setEntity(se);
                post.setHeader("Accept", "application/json");
                post.setHeader("Content-type", "application/json");
                HttpResponse response = client.execute(post);
                InputStream is = response.getEntity().getContent();
                if (is != null) {
                    responseText = readStream(is);

                    // The forecast body is a JSON array, and only elements 2 and 3 are read, so an
                    // array of three or fewer elements cannot set both averages.
                    JSONArray jArray = new JSONArray(responseText);

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject index_jsonobj = jArray
                                .getJSONObject(i);

                        // Element 2 feeds dailyAvgA and element 3 feeds dailyAvgB. A non-numeric
                        // Avg throws NumberFormatException, which the catch swallows and which
                        // also ends the loop, so a bad element 2 leaves dailyAvgB unchanged as
                        // well.
                        if (i == 2) {
                            String min = index_jsonobj.getString("Min");
                            String max = index_jsonobj.getString("Max");
                            dailyAvgA = Integer.parseInt(index_jsonobj.getString("Avg"));
                        }

                        if (i == 3) {
                            String min = index_jsonobj.getString("Min");
                            String max = index_jsonobj.getString("Max");
                            dailyAvgB = Integer.parseInt(index_jsonobj.getString("Avg"));
                        }

                    }
                }

            } catch (Exception e) {

            }

        }

        {

            String url = ServerAddress.of("http://203.0.113.1:8068/") + "GetPSIOnlineNew.ashx?apiKey=" + apiKey;

            try {

                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost(url);
                JSONObject jsonobj = new JSONObject();
                String responseText = "";
                StringEntity se = new StringEntity(jsonobj.toString());
                post.setEntity(se);
                post.setHeader("Accept", "application/json");
                post.setHeader("Content-type", "application/json");
                HttpResponse response = client.execute(post);
                InputStream is = response.getEntity().getContent();
                if (is != null) {
                    responseText = readStream(is);

                    JSONArray jArray = new JSONArray(responseText);

                    // Runs once, for element 0 only. An empty array makes getJSONObject(0) throw,
                    // which leaves psiValue and psiDate as they were.
                    for (int i = 0; i <= 0; i++) {
                        JSONObject index_jsonobj = jArray
                                .getJSONObject(i);

                        if (i == 0) {

                            psiValue = index_jsonobj.getString("a");
                            psiDate = index_jsonobj.getString("d");

                        }

                    }
                }

            } catch (Exception e) {

            }

        }

        // Reached after all three requests, whatever their outcome. loadingDialog must already be
        // showing, as onCreateView arranges before starting the task.
        loadingDialog.dismiss();


        // Returns an empty string, so the results are available only through the static fields.
        return "";
    }

    /**
     * Joins all lines with their line breaks dropped, and closes the stream in the finally block
     * even if reading fails.
     */
    private static String readStream(InputStream is) throws IOException {

        BufferedReader bufferedReader;
        bufferedReader = new BufferedReader(new InputStreamReader(is));

        String line = "";
        String result = "";
        try {
            while ((line = bufferedReader.readLine()) != null) {
                result += line;
            }
        } finally {
            is.close();
        }

        return result;

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The font is loaded from the assets on every view creation.
        Typeface yekanFace = Typeface.createFromAsset(getActivity()
                .getAssets(), "fonts/yekan.ttf");

        // Inflated without attaching to container, because the dialog attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.activity_map,
                container, false);

        psiIcon = (ImageView) view.findViewById(R.id.psiIcon);
        pollutantIconB = (ImageView) view.findViewById(R.id.pollutantIconB);
        pollutantIconA = (ImageView) view.findViewById(R.id.pollutantIconA);
        tempText = (TextView) view.findViewById(R.id.temperatureValueTextView);
        maxTempText = (TextView) view.findViewById(R.id.maxValueTextView);
        minTempText = (TextView) view.findViewById(R.id.minValueTextView);
        forecastWindText = (TextView) view.findViewById(R.id.forecastWindValueTextView);
        windText = (TextView) view.findViewById(R.id.windValueTextView);

        windLabel = (TextView) view.findViewById(R.id.windTextView);
        psiLabel = (TextView) view.findViewById(R.id.psiLabelTextView);
        dateLabel = (TextView) view.findViewById(R.id.psiDateLabelTextView);

        psiValueText = (TextView) view.findViewById(R.id.psiValueTextView);
        psiStatusText = (TextView) view.findViewById(R.id.psiStatusTextView);
        psiDateText = (TextView) view.findViewById(R.id.psiDateTextView);


        tempLabel = (TextView) view.findViewById(R.id.temperatureTextView);
        maxLabel = (TextView) view.findViewById(R.id.maxTextView);
        minLabel = (TextView) view.findViewById(R.id.minTextView);
        forecastWindLabel = (TextView) view.findViewById(R.id.forecastWindTextView);
        forecastLabel = (TextView) view.findViewById(R.id.forecastTextView);
        unitLabel = (TextView) view.findViewById(R.id.psiUnitTextView);

        tempLabel.setTypeface(yekanFace);
        maxLabel.setTypeface(yekanFace);
        psiLabel.setTypeface(yekanFace);
        minLabel.setTypeface(yekanFace);
        dateLabel.setTypeface(yekanFace);
        forecastWindLabel.setTypeface(yekanFace);
        forecastLabel.setTypeface(yekanFace);
        unitLabel.setTypeface(yekanFace);
        psiDateText.setTypeface(yekanFace);
        psiStatusText.setTypeface(yekanFace);
        psiValueText.setTypeface(yekanFace);
        tempText.setTypeface(yekanFace);
        maxTempText.setTypeface(yekanFace);
        minTempText.setTypeface(yekanFace);
        forecastWindText.setTypeface(yekanFace);
        windText.setTypeface(yekanFace);
        windLabel.setTypeface(yekanFace);
        tempLabel.setTypeface(yekanFace);

        detailsLabel = (TextView) view.findViewById(R.id.detailsTextView);
        LinearLayout detailsLayout = (LinearLayout) view.findViewById(R.id.detailsLayout);
        detailsLabel.setTypeface(yekanFace);
        // Tapping the details area closes the dialog.
        detailsLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        // A transparent window background leaves only the inflated layout's own drawing visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Seeds the index from SplashActivity only when no earlier fetch has set it; if
        // SplashActivity has none either, both stay null.
        if (psiValue == null) {

            psiValue = SplashActivity.onlinePsi;
            psiDate = SplashActivity.onlineDate;

        }

        // A null onlinePsi means the data must be fetched now; otherwise the cached splash values
        // are shown without any request.
        if (SplashActivity.onlinePsi == null) {

            // The Handler posts to the calling thread's looper, so the runnable runs there 100 ms
            // later. The loading dialog is created before the task starts, so fetchAllData can
            // dismiss it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    loadingDialog = ProgressDialog.show(getActivity(),
                            MyDialogFragment.this.getString(R.string.Info),
                            MyDialogFragment.this.getString(R.string.connectingSever), true);
                    WeatherLoadTask mRequestTask = new WeatherLoadTask(
                            MyDialogFragment.this);
                    mRequestTask.execute();

                }
            }, 100);

        } else {

            // Cached path: the index, date, weather strings and both day averages all come from
            // SplashActivity's fields.
            psiValue = SplashActivity.onlinePsi;
            psiDate = SplashActivity.onlineDate;

            psiValueText.setText(psiValue);
            psiDateText.setText(psiDate);

            currentTemp = SplashActivity.currentTemp;
            currentWind = SplashActivity.currentWind;
            maxTemp = SplashActivity.forecastTempMax;
            minTemp = SplashActivity.forecastTempMin;
            forecastWind = SplashActivity.forecastWind;

            tempText.setText(currentTemp);
            windText.setText(currentWind);
            forecastWindText.setText(forecastWind);
            minTempText.setText(minTemp);
            maxTempText.setText(maxTemp);

            // -1 when the index is not a number: no band, so "----"
            int psi = -1;

            try {

                // Both parses share one try, so a non-numeric dayTwoAvg also skips dayThreeAvg,
                // and both averages keep their previous values.
                dailyAvgA = Integer.parseInt(SplashActivity.dayTwoAvg);
                dailyAvgB = Integer.parseInt(SplashActivity.dayThreeAvg);

            } catch (Exception e) {

            }

            try {

                // psi stays -1 if the index is null or not an integer.
                psi = Integer.parseInt(psiValue);

            } catch (Exception e) {

            }

            // Bands, upper bounds inclusive: 0 to 50 good, 51 to 100 moderate, 101 to 150 slightly
            // unhealthy, 151 to 200 unhealthy, 201 to 300 very unhealthy, 301 to 500 hazardous.
            // For "75", psi is 75, so the moderate icon and text are set. For 600 or -1 no band
            // matches, the text stays "----" and psiIcon keeps the image from the layout.
            String psiStat = "----";

            if ((psi >= 0) && (psi <= 50)) {
                psiIcon.setImageResource(R.drawable.gv0030);
                psiStat = getActivity().getString(R.string.good);
            }

            if ((psi > 50) && (psi <= 100)) {
                psiIcon.setImageResource(R.drawable.gv0200);
                psiStat = getActivity().getString(R.string.moderate);
            }

            if ((psi > 100) && (psi <= 150)) {
                psiIcon.setImageResource(R.drawable.gv0913);
                psiStat = getActivity().getString(R.string.slightlyUnhealthy);
            }

            if ((psi > 150) && (psi <= 200)) {
                psiIcon.setImageResource(R.drawable.gv0414);
                psiStat = getActivity().getString(R.string.unhealthy);
            }

            if ((psi > 200) && (psi <= 300)) {
                psiIcon.setImageResource(R.drawable.gv1536);
                psiStat = getActivity().getString(R.string.veryUnhealthy);
            }

            // Very unhealthy and hazardous use the same icon and differ only in their text.
            if ((psi > 300) && (psi <= 500)) {
                psiIcon.setImageResource(R.drawable.gv1536);
                psiStat = getActivity().getString(R.string.hazardous);
            }

            psiStatusText.setText(psiStat);

            {

                // Unlike the index, 0 lies outside the first band here. An average of 0, a
                // negative one or one above 500 falls to the final else and gets the yellow icon,
                // the same as 51 to 100. For 120 the orange icon is set.
                if ((dailyAvgA > 0) && (dailyAvgA <= 50)) {

                    pollutantIconA.setImageResource(R.drawable.green);

                } else if ((dailyAvgA > 50) && (dailyAvgA <= 100)) {

                    pollutantIconA.setImageResource(R.drawable.yellow);

                } else if ((dailyAvgA > 100) && (dailyAvgA <= 150)) {

                    pollutantIconA.setImageResource(R.drawable.orange);

                } else if ((dailyAvgA > 150) && (dailyAvgA <= 200)) {

                    pollutantIconA.setImageResource(R.drawable.red);

                } else if ((dailyAvgA > 200) && (dailyAvgA <= 300)) {

                    pollutantIconA.setImageResource(R.drawable.purple);

                } else if ((dailyAvgA > 300) && (dailyAvgA <= 500)) {

                    pollutantIconA.setImageResource(R.drawable.purple);

                } else {

                    pollutantIconA.setImageResource(R.drawable.yellow);

                }

            }

            {

                // Applies the same bands and the same yellow fallback as dailyAvgA to the second
                // day's average.
                if ((dailyAvgB > 0) && (dailyAvgB <= 50)) {

                    pollutantIconB.setImageResource(R.drawable.green);

                } else if ((dailyAvgB > 50) && (dailyAvgB <= 100)) {

                    pollutantIconB.setImageResource(R.drawable.yellow);

                } else if ((dailyAvgB > 100) && (dailyAvgB <= 150)) {

                    pollutantIconB.setImageResource(R.drawable.orange);

                } else if ((dailyAvgB > 150) && (dailyAvgB <= 200)) {

                    pollutantIconB.setImageResource(R.drawable.red);

                } else if ((dailyAvgB > 200) && (dailyAvgB <= 300)) {

                    pollutantIconB.setImageResource(R.drawable.purple);

                } else if ((dailyAvgB > 300) && (dailyAvgB <= 500)) {

                    pollutantIconB.setImageResource(R.drawable.purple);

                } else {

                    pollutantIconB.setImageResource(R.drawable.yellow);

                }

            }

        }

        return view;

    }


}
