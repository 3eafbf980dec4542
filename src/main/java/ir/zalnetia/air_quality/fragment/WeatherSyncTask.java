/*
 * Runs MainFragment.fetchWeather on a background thread, then broadcasts
 * ir.zalnetia.ir.UPDATE_COMPLETED through the fragment's activity.
 */
package ir.zalnetia.air_quality.fragment;

import android.content.Intent;
import android.os.AsyncTask;


/**
 * Fetches the weather, then sends the broadcast the pages redraw on.
 */
public final class WeatherSyncTask extends AsyncTask<String, Void, String> {
    private final MainFragment fragment;

    public WeatherSyncTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) {
        return MainFragment.fetchWeather();
    }

    @Override
    protected void onPostExecute(String result) {
        // Sent whatever fetchWeather returned, so receivers redraw after a failed fetch too.
        fragment.getActivity().sendBroadcast(new Intent("ir.zalnetia.ir.UPDATE_COMPLETED"));
    }
}
