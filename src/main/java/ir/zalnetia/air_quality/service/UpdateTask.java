package ir.zalnetia.air_quality.service;

import android.os.AsyncTask;


/**
 * Downloads the online index and, unless that failed, asks the widget to redraw.
 */
public final class UpdateTask extends AsyncTask<String, Void, Void> {
    private final UpdateService service;

    public UpdateTask(UpdateService service) {
        this.service = service;
    }

    @Override
    protected Void doInBackground(String... params) {
        UpdateService.startIndexSync(service);
        return null;
    }

    /**
     * isFailed is read after startIndexSync has returned, so it reflects this run's download.
     */
    @Override
    protected void onPostExecute(Void result) {
        if (!UpdateService.isFailed(service)) {
            UpdateService.notifyWidget(service);
        }
    }
}
