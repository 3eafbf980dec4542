/*
 * Builds one shared asynchronous HTTP client once, in the static initializer, with a fixed user
 * agent, a 15-second timeout, at most 50 connections, HTTP/1.1 and redirects left unfollowed. The
 * nested ResultsListener declares no callbacks.
 */
package ir.zalnetia.air_quality.client;

import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.HttpVersion;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.params.CoreProtocolPNames;

public final class ApiAsync {
    private static String userAgent = "vendor.example";
    private static int timeout = 15000;
    private static AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setUserAgent(userAgent);
        client.setTimeout(timeout);
        // At most 50 concurrent connections; requests beyond that wait for a free one.
        client.setMaxConnections(50);
        client.getHttpClient().getParams().setParameter(ClientPNames.ALLOW_CIRCULAR_REDIRECTS, false);
        client.getHttpClient().getParams().setParameter(ClientPNames.HANDLE_REDIRECTS, false);
        client.getHttpClient().getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
    }

    public interface ResultsListener<T> {
    }
}
