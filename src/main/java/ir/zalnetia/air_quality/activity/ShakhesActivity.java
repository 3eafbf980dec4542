/*
 * Shows a help page of index descriptions under the same custom full-screen action bar used by the
 * other screens. onCreate assigns the shared typeface to the title, two headings and the justified
 * body texts, then hides both panels. Only the help button is handled on click, and it closes the
 * screen.
 */
package ir.zalnetia.air_quality.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.ui.JustifiedTextView;

/**
 * Shows the index description texts, with every label and body set in AppCons.TEXT_TYPEFACE.
 */
public class ShakhesActivity extends Activity implements OnClickListener {
	/**
	 * Both are set to GONE in onCreate, so the page starts with them collapsed.
	 */
	private LinearLayout panelOne, panelTwo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain every id used below with the widget type it is cast to, or
		// onCreate fails with a null or cast error.
		setContentView(R.layout.activity_shakhes);

		// Custom action bar
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(getResources()
						.getColor(R.color.actionbar_bg_color)));
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(R.layout.actionbar);
		// Hides the status bar for this window, matching the other screens.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);

		((TextView) findViewById(R.id.txtTitle)).setTypeface(AppCons.TEXT_TYPEFACE);
		
		((TextView)findViewById(R.id.Daqiq)).setTypeface(AppCons.TEXT_TYPEFACE);
		((JustifiedTextView)findViewById(R.id.Daqiq_txt)).setTypeface(AppCons.TEXT_TYPEFACE);
		((JustifiedTextView)findViewById(R.id.pm_25_txt)).setTypeface(AppCons.TEXT_TYPEFACE);
		((JustifiedTextView)findViewById(R.id.pm_10_txt)).setTypeface(AppCons.TEXT_TYPEFACE);
		((JustifiedTextView)findViewById(R.id.Azen_txt)).setTypeface(AppCons.TEXT_TYPEFACE);
		((JustifiedTextView)findViewById(R.id.no_txt)).setTypeface(AppCons.TEXT_TYPEFACE);
		((TextView)findViewById(R.id.Azhatt)).setTypeface(AppCons.TEXT_TYPEFACE);
		((JustifiedTextView)findViewById(R.id.co_txt)).setTypeface(AppCons.TEXT_TYPEFACE);
		((JustifiedTextView)findViewById(R.id.so_txt)).setTypeface(AppCons.TEXT_TYPEFACE);
		((JustifiedTextView)findViewById(R.id.o3_txt)).setTypeface(AppCons.TEXT_TYPEFACE);
		
		panelOne = (LinearLayout) findViewById(R.id.layoutOne);
		panelOne.setVisibility(View.GONE);
		panelTwo = (LinearLayout) findViewById(R.id.layoutTwo);
		panelTwo.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View v) {
		// Any id except btnHelp is ignored; btnHelp ends this activity rather than opening
		// anything.
		switch (v.getId()) {
		case R.id.btnHelp:
			finish();
			break;
		}

	}
}
