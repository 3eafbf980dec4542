package ir.zalnetia.air_quality.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import ir.zalnetia.air_quality.utils.Internet;

/**
 * Reacts to a broadcast by checking the network with Internet.isConnected.
 */
public class InternetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Internet.isConnected(context);
    }
}
