/*
 * Lazily created singleton that fetches a JSON array from a server path through ApiSync and passes
 * the outcome to an ApiSync.ResultsListener. loadData builds the query parameters, which are an
 * apikey derived from the current month and year plus fixed values for StationId and Gas, and then
 * sends a blocking GET. Each callback of the JSON handler is passed straight to the listener; both
 * failure overloads report onFailure without the status or error.
 */
package ir.zalnetia.air_quality.client;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.SocketTimeoutException;
import java.util.Calendar;

public final class Client {
    private static Client instance = null;

    public static Client getInstance() {
        if (instance == null) {
            instance = new Client();
        }

        return instance;
    }


    public void loadData(String url, final ApiSync.ResultsListener<JSONArray> listener) throws JSONException, SocketTimeoutException {
        RequestParams params = new RequestParams();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        String key = year + " " + month;
        // The key is 7 times month squared, plus 8 times (year minus 243), plus 24211, truncated
        // to int. Going from month 1 to month 2 adds 7 times (4 minus 1), which is 21, and the
        // same month one year later adds 8, so the key changes every month.
        int apiKey = (int) ((7) * Math.pow(month, 2) + (year - 243) * 8 + 24211);
        params.put("apikey", apiKey);
        params.put("StationId", "2");
        params.put("Gas", "co");

        // The handler runs on the thread that called loadData, so the listener's callbacks fire
        // before loadData returns.
        ApiSync.sendRequest(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray array) {
                listener.onSuccess(array);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String str, Throwable throwable) {
                listener.onFailure();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject error) {
                listener.onFailure();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
                // Bytes written and total size are passed as the listener's position and max.
                listener.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }
}
