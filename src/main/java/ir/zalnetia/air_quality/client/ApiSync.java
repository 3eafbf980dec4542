/*
 * Holds one shared synchronous HTTP client that is configured once, in the static initializer,
 * with a 15-second timeout, HTTP/1.1 and redirects left unfollowed, and sends GET requests through
 * it. ResultsListener is the callback contract that callers such as Client use to report success,
 * failure, progress and finish. Because the client is synchronous, sendRequest blocks its calling
 * thread while the handler runs.
 */
package ir.zalnetia.air_quality.client;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import org.apache.http.HttpVersion;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.params.CoreProtocolPNames;

public final class ApiSync {
    private static String userAgent = "dev.vendor.example";
    private static int timeout = 15000;
    private static SyncHttpClient client = new SyncHttpClient();

    static {
        client.setUserAgent(userAgent);
        client.setTimeout(timeout);
        client.getHttpClient().getParams().setParameter(ClientPNames.ALLOW_CIRCULAR_REDIRECTS, false);
        // With redirect handling off, a 3xx reply reaches the handler as it is, and no second
        // request is made.
        client.getHttpClient().getParams().setParameter(ClientPNames.HANDLE_REDIRECTS, false);
        client.getHttpClient().getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
    }

    public interface ResultsListener<T> {
        public abstract void onSuccess(T result);

        public abstract void onFailure();

        public abstract void onProgress(int position, int max);

        public abstract void onFinish();
    }

    /**
     * The given url is a path that is appended to the server base, and params become the query
     * string of the GET.
     */
    public static void sendRequest(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.get(ServerAddress.of("http://203.0.113.10:8068/") + url, params, handler);
    }
}
