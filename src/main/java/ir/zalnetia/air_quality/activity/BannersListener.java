/*
 * Saves the banner list received from the server as JSON text in the Banners file under DATA_DIR.
 * SplashActivity then parses that file into the banners table. A write error or a failure reported
 * by the client sets the activity's loadFailed flag instead.
 */
package ir.zalnetia.air_quality.activity;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.client.ApiSync;
import ir.zalnetia.air_quality.utils.FileHelper;

import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONArray;

final class BannersListener implements ApiSync.ResultsListener {
    private SplashActivity activity;

    BannersListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        JSONArray bannerArray = (JSONArray) data;
        String path = AppCons.DATA_DIR + "/Banners";
        try (FileWriter writer = new FileWriter(path)) {
            if (FileHelper.fileExists(path)) {
                FileHelper.deleteContents(path);
            }
            writer.write(bannerArray.toString());
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
            this.activity.loadFailed = true;
            return;
        }
        // Runs only after try-with-resources has closed the writer, so the file it reads holds the
        // whole array. It is skipped when the write failed.
        SplashActivity.storeBanners();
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
