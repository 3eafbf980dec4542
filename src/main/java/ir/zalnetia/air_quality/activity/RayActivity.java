/*
 * Shows a page under a custom full-screen action bar, sets the shared typeface on the title and
 * open button, and hides both panels at start. Clicks are routed by view id: the back button
 * closes the activity and the open button hands a web address to whatever app can view it.
 */
package ir.zalnetia.air_quality.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.R;

/**
 * AppCons supplies TEXT_TYPEFACE for the title and the open button.
 */
public class RayActivity extends Activity implements OnClickListener, AppCons {

	/**
	 * Both panels are set to GONE in onCreate, so they start collapsed and take no space.
	 */
	private LinearLayout panelOne, panelTwo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ray);

		// Custom action bar
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(getResources()
						.getColor(R.color.actionbar_bg_color)));
		// DISPLAY_SHOW_CUSTOM together with the custom view below replaces the default title and
		// icon with the actionbar layout.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(R.layout.actionbar);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);

		TextView title = (TextView) findViewById(R.id.txtTitle);
		Button btnOpen = (Button) findViewById(R.id.btnOpen);

		title.setTypeface(TEXT_TYPEFACE);
		btnOpen.setTypeface(TEXT_TYPEFACE);

		panelOne = (LinearLayout) findViewById(R.id.layoutOne);
		panelOne.setVisibility(View.GONE);
		panelTwo = (LinearLayout) findViewById(R.id.layoutTwo);
		panelTwo.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View v) {
		// Ids other than the two below fall through and do nothing.
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnOpen:
			// ACTION_VIEW with a web address lets the system choose a browser; startActivity
			// throws if no installed app can handle it.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("http://www.company.example/"));
			startActivity(i);
			break;
		}
	}

}
