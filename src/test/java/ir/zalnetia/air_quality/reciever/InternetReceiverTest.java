/*
 * Checks that InternetReceiver is registered for CONNECTIVITY_ACTION, then delivers that broadcast
 * once online and once after app.goOffline(). After the broadcasts there is no assertion: the test
 * passes by reaching its end without the receiver throwing.
 */
package ir.zalnetia.air_quality.reciever;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;

import ir.zalnetia.air_quality.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A connectivity change reaches InternetReceiver, whose network check copes with no network.
 */
@RunWith(RobolectricTestRunner.class)
public class InternetReceiverTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void connectivityChangeRunsTheNetworkCheck() {
        Application context = RuntimeEnvironment.getApplication();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        boolean registered = false;
        // Several receivers may match the intent, so the flags are ORed and any one
        // InternetReceiver among them is enough.
        for (BroadcastReceiver receiver : shadowOf(context).getReceiversForIntent(change)) {
            registered |= receiver instanceof InternetReceiver;
        }
        assertTrue(registered);

        context.sendBroadcast(change);
        shadowOf(getMainLooper()).idle();
        // The second delivery exercises the no-network path; an exception from the receiver would
        // surface from idle() and fail the test.
        app.goOffline();
        context.sendBroadcast(change);
        shadowOf(getMainLooper()).idle();
    }
}
