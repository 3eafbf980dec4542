/*
 * Saves the general settings received from the server to the Config file under DATA_DIR, then has
 * SplashActivity turn that file into the config table. A failed write or a failure reported by the
 * client sets loadFailed on the activity and skips the table load.
 */
package ir.zalnetia.air_quality.activity;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.client.ApiSync;
import ir.zalnetia.air_quality.utils.FileHelper;

import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONArray;

final class GeneralVariablesListener implements ApiSync.ResultsListener {
    private SplashActivity activity;

    GeneralVariablesListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        JSONArray configArray = (JSONArray) data;
        String path = AppCons.DATA_DIR + "/Config";
        // Opening the writer creates or truncates the file before the existence check runs. The
        // writer is closed before storeConfig reads the file back.
        try (FileWriter writer = new FileWriter(path)) {
            if (FileHelper.fileExists(path)) {
                FileHelper.deleteContents(path);
            }
            writer.write(configArray.toString());
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
            this.activity.loadFailed = true;
            return;
        }
        SplashActivity.storeConfig();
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
