/*
 * Saves the JSON array received for the Bolton descriptions to the Bolton file under DATA_DIR,
 * then has SplashActivity load that file into the bolton table. Write errors and failures reported
 * by the client set the activity's loadFailed flag and skip the table load.
 */
package ir.zalnetia.air_quality.activity;

import android.util.Log;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.client.ApiSync;
import ir.zalnetia.air_quality.utils.FileHelper;

import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONArray;

final class BoltonDescListener implements ApiSync.ResultsListener {
    private SplashActivity activity;

    BoltonDescListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        JSONArray boltonArray = (JSONArray) data;
        String path = AppCons.DATA_DIR + "/Bolton";
        // Constructing the FileWriter already creates or empties the file, so the file exists by
        // the time of the check.
        try (FileWriter writer = new FileWriter(path)) {
            if (FileHelper.fileExists(path)) {
                FileHelper.deleteContents(path);
            }
            writer.write(boltonArray.toString());
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here keeps storePsiConfirmed from reading a file that may be empty or
            // partly written.
            this.activity.loadFailed = true;
            return;
        }
        // Reached only after a successful write and close, so storeBolton reads the complete text.
        SplashActivity.storeBolton();
        Log.d("GetBolton5555555", String.valueOf(boltonArray));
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
