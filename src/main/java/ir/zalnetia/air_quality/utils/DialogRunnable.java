/*
 * Builds and shows an alert dialog on the stored activity when run, picking an info or delete icon
 * from the error flag. The title comes from the app's name string, and the single OK button has no
 * listener, so it only closes the dialog.
 */
package ir.zalnetia.air_quality.utils;

import android.app.Activity;
import android.app.AlertDialog;

import ir.zalnetia.air_quality.App;
import ir.zalnetia.air_quality.R;

/**
 * shows an info or error dialog with the given message
 */
public final class DialogRunnable implements Runnable {
	
	private Activity activity;
	private boolean isError;
	private String message;
	
	public DialogRunnable(Activity act,boolean isError,String message) {
		this.activity=act;
		this.isError=isError;
		this.message=message;
	}

	@Override
	public final void run() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(App.getInstance().getString(R.string.app_name_f));
		if(!isError)
			builder.setIcon(android.R.drawable.ic_dialog_info);
		else
			builder.setIcon(android.R.drawable.ic_delete);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.ok , null);
		AlertDialog dialog=builder.show();
		// A tap outside the dialog also dismisses it.
		dialog.setCanceledOnTouchOutside(true);
			
	}

}
