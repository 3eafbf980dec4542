/*
 * On a broadcast, reloads the confirmed table and then runs the fragment's confirm-button click,
 * which checks that toggle, resizes both toggles and loads psiconfirmed again.
 */
package ir.zalnetia.air_quality.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UpdateReceiver extends BroadcastReceiver {
    private StationsFragment fragment;

    UpdateReceiver(StationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.loadTable("psiconfirmed");
        fragment.onClick(fragment.confirm_btn);
    }
}
