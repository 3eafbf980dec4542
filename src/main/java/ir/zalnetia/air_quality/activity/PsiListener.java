/*
 * Handles the station list from the server in two ways. It rebuilds the getPsi table in the
 * activity's private database with each station's id, name and region. It also saves the raw array
 * to the PSI file, which SplashActivity then loads into the psi table of basedata.db. Failures
 * writing the file, or failures reported by the client, set loadFailed, while failures filling
 * getPsi are only logged.
 */
package ir.zalnetia.air_quality.activity;

import android.util.Log;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.client.ApiSync;
import ir.zalnetia.air_quality.utils.FileHelper;

import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

final class PsiListener implements ApiSync.ResultsListener {
    private SplashActivity activity;

    PsiListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        JSONArray psijsonArray = (JSONArray) data;
        Log.d("InputStream", String.valueOf(psijsonArray));
        String str = String.valueOf(psijsonArray);
        Log.d("GetPSI222222222222222", String.valueOf(psijsonArray));
        if (str != null) {
            try {
                // Dropping and recreating the table leaves only this response's rows. The columns
                // are created in the order id, name, region to match the positional insert.
                this.activity.database.execSQL("DROP TABLE IF EXISTS getPsi");
                this.activity.database.execSQL("CREATE TABLE IF NOT EXISTS getPsi(id VARCHAR,name VARCHAR,regna VARCHAR)");
                JSONArray jArray = new JSONArray(str);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject c = jArray.getJSONObject(i);
                    String name = c.getString("na");
                    String regionName = c.getString("regna");
                    String id = c.getString("i");
                    this.activity.database.execSQL("INSERT INTO getPsi VALUES(?,?,?);", new Object[]{id, name, regionName});
                }
            } catch (Exception e) {
                Log.d("InputStream", e.getLocalizedMessage());
            }
        }
        String path = AppCons.DATA_DIR + "/PSI";
        try (FileWriter writer = new FileWriter(path)) {
            if (FileHelper.fileExists(path)) {
                FileHelper.deleteContents(path);
            }
            writer.write(psijsonArray.toString());
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
            this.activity.loadFailed = true;
            return;
        }
        SplashActivity.storePsi();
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
