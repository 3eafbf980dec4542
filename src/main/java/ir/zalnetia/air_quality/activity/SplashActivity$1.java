package ir.zalnetia.air_quality.activity;

import android.content.DialogInterface;

public final class SplashActivity$1 implements DialogInterface.OnClickListener {
	private SplashActivity activity;

	SplashActivity$1(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
