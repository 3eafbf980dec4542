package ir.zalnetia.air_quality.activity;

import android.os.AsyncTask;


/**
 * Asks the server for the admin password; checkPassword dismisses the progress dialog and opens
 * the chart screen on a match (both may be called from this thread).
 */
public final class PasswordCheckTask extends AsyncTask<Void, Void, String> {
    private final InfoActivity activity;

    public PasswordCheckTask(InfoActivity activity) {
        this.activity = activity;
    }

    /**
     * There is no onPostExecute, so the returned string is not used here.
     */
    @Override
    protected String doInBackground(Void... params) {
        return activity.checkPassword();
    }
}
