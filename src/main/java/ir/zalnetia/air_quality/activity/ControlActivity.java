/*
 * Sets up a full-screen screen whose action bar shows only the custom actionbar layout on the
 * actionbar_bg_color background, with its title in the shared text typeface. onClick finishes the
 * activity when the clicked view's id is btnBack and ignores every other id.
 */
package ir.zalnetia.air_quality.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.R;

/**
 * Opened from InfoActivity's control row: the custom action bar over a plain content view.
 */
public class ControlActivity extends Activity implements OnClickListener, AppCons {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_control);

		// Custom action bar
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(getResources()
						.getColor(R.color.actionbar_bg_color)));
		// Passing DISPLAY_SHOW_CUSTOM alone clears every other display option, so the default
		// title and home icon are hidden and only the custom view shows.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(R.layout.actionbar);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);

		TextView title = (TextView) findViewById(R.id.txtTitle);
		// Reading TEXT_TYPEFACE initialises AppCons if nothing has yet, and that initialiser calls
		// App.getInstance(), so App.onCreate must already have run.
		title.setTypeface(TEXT_TYPEFACE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		}
	}

}
