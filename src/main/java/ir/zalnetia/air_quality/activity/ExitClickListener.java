/*
 * Dialog button handler that closes the splash activity, whichever button or dialog triggered it.
 */
package ir.zalnetia.air_quality.activity;

import android.content.DialogInterface;

public final class ExitClickListener implements DialogInterface.OnClickListener {
	private SplashActivity activity;

	ExitClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
