/*
 * Takes the online index array from the server and keeps its "v" value in
 * SplashActivity.indexValue. It then saves the array to the IndexPSI file and loads that file into
 * the index_psi table. A write error or a failure reported by the client sets the activity's
 * loadFailed flag.
 */
package ir.zalnetia.air_quality.activity;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.client.ApiSync;
import ir.zalnetia.air_quality.utils.FileHelper;

import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

final class IndexOnlineListener implements ApiSync.ResultsListener {
    private SplashActivity activity;

    IndexOnlineListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        JSONArray indexArray = (JSONArray) data;
        try {
            // Each element overwrites indexValue, so the last element's "v" wins. For
            // [{"v":"12"},{"v":"40"}] it ends at 40. An empty array leaves the previous value, and
            // a JSONException stops the loop, but the file is still written below.
            for (int i = 0; i < indexArray.length(); i++) {
                SplashActivity.indexValue = Integer.parseInt(indexArray.getJSONObject(i).getString("v"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String path = AppCons.DATA_DIR + "/IndexPSI";
        try (FileWriter writer = new FileWriter(path)) {
            if (FileHelper.fileExists(path)) {
                FileHelper.deleteContents(path);
            }
            writer.write(indexArray.toString());
            writer.flush();
        } catch (IOException e2) {
            e2.printStackTrace();
            this.activity.loadFailed = true;
            return;
        }
        SplashActivity.storeIndexPsi();
    }

    @Override
    public final void onProgress(int read, int total) {
    }

    @Override
    public final void onFailure() {
        this.activity.loadFailed = true;
    }

    @Override
    public final void onFinish() {
    }
}
