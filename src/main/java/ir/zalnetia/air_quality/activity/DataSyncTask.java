package ir.zalnetia.air_quality.activity;

import android.os.AsyncTask;

import ir.zalnetia.air_quality.utils.FileHelper;

/**
 * Downloads everything the splash screen needs, then opens the main screen.
 */
public final class DataSyncTask extends AsyncTask<String, Void, String> {
    private final SplashActivity activity;

    public DataSyncTask(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * The calls run one after another on the background thread. A failing call does not stop the
     * rest: its listener only sets loadFailed, which onPostExecute reads after all of them have
     * returned.
     */
    @Override
    protected String doInBackground(String... params) {
        SplashActivity.fetchWeather();
        SplashActivity.fetchForecast();
        SplashActivity.fetchPsiOnline();
        SplashActivity.loadPsiHistory(activity);
        SplashActivity.loadPsi(activity);
        SplashActivity.loadPsiOnline(activity);
        SplashActivity.loadConfirmedPsi(activity);
        SplashActivity.loadBanners(activity);
        SplashActivity.loadBoltonDesc(activity);
        SplashActivity.loadMessages(activity);
        SplashActivity.loadGeneralVariables(activity);
        SplashActivity.loadIndexOnline(activity);
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        // On a failed load the stored data is used, as when there is no connection.
        if (!SplashActivity.isLoadFailed(activity) || FileHelper.isDatabaseReady()) {
            SplashActivity.proceedToMain(activity);
        } else {
            // the dialog onCreate shows offline with no data: its button closes the splash
            SplashActivity.showExitDialog(activity);
        }
    }
}
