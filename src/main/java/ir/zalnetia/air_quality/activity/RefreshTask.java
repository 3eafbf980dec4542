/*
 * Runs nine MainActivity fetch steps in a fixed order on a background thread. Back on the main
 * thread it stops the indicator's animation, then shows the network error dialog when hasError
 * reports a failure, or else sends the update broadcasts.
 */
package ir.zalnetia.air_quality.activity;

import android.os.AsyncTask;

import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.utils.DialogRunnable;

/**
 * Downloads all tables again, stops the indicator's blinking and tells the pages and widgets.
 */
public final class RefreshTask extends AsyncTask<Void, Void, Void> {
    private final MainActivity activity;

    public RefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        MainActivity.fetchPsiHistory(activity);
        MainActivity.fetchPsi(activity);
        MainActivity.fetchBanners(activity);
        MainActivity.fetchBoltonDesc(activity);
        MainActivity.fetchMessages(activity);
        MainActivity.fetchPsiOnline(activity);
        MainActivity.fetchGeneralVariables(activity);
        MainActivity.fetchIndexOnline(activity);
        MainActivity.fetchConfirmedPsi(activity);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Cleared before the outcome is checked, so the indicator stops blinking whether or not
        // the refresh failed.
        MainActivity.getIndicatorView(activity).clearAnimation();
        if (MainActivity.hasError(activity)) {
            new DialogRunnable(activity, true, activity.getString(R.string.network_error)).run();
        } else {
            // Reached only when hasError is false, so pages and widgets are not told to redraw
            // after a failed refresh.
            MainActivity.sendUpdateBroadcasts(activity);
        }
    }
}
