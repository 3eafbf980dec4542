package ir.zalnetia.air_quality.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SlidingPaneLayout$a;

/**
 * Reacts to a broadcast by passing the context to SlidingPaneLayout$a.a.
 */
public class InternetReceiver extends BroadcastReceiver {
    private static final String TAG = InternetReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String tag = TAG;
        SlidingPaneLayout$a.a(context);
    }
}
