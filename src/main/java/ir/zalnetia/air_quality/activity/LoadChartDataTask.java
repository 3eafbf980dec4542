/*
 * Runs ChartActivity.fetchData on a background thread, then ChartActivity.drawChart for the held
 * activity on the main thread, so drawing only starts after the fetch has returned.
 */
package ir.zalnetia.air_quality.activity;

import android.os.AsyncTask;


/**
 * Loads the selected station's readings, then draws them.
 */
public final class LoadChartDataTask extends AsyncTask<Void, Void, String> {
    private final ChartActivity activity;

    public LoadChartDataTask(ChartActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        return ChartActivity.fetchData();
    }

    @Override
    protected void onPostExecute(String result) {
        ChartActivity.drawChart(activity);
    }
}
