/*
 * Shows one bundled HTML page in a web view under the custom full-screen action bar. The page is
 * picked by the integer "page" extra of the starting intent, which maps 0 through 5 to the asset
 * files page0 to page5.
 */
package ir.zalnetia.air_quality.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebView;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.R;

/**
 * AppCons supplies TEXT_TYPEFACE for the title.
 */
public class WebViewActivity extends Activity implements OnClickListener,
		AppCons {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		// Custom action bar
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(
						R.color.actionbar_bg_color)));
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(R.layout.actionbar);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);

		TextView title = (TextView) findViewById(R.id.txtTitle);
		title.setTypeface(TEXT_TYPEFACE);

		WebView w = (WebView) findViewById(R.id.webView1);

		// A missing extra defaults to 0, so page0.html loads; any value outside 0 to 5 matches no
		// case and the web view stays blank.
		switch (getIntent().getIntExtra("page", 0)) {
		case 0:
			w.loadUrl("file:///android_asset/page0.html");
			break;
		case 1:
			w.loadUrl("file:///android_asset/page1.html");
			break;
		case 2:
			w.loadUrl("file:///android_asset/page2.html");
			break;
		case 3:
			w.loadUrl("file:///android_asset/page3.html");
			break;
		case 4:
			w.loadUrl("file:///android_asset/page4.html");
			break;
		case 5:
			w.loadUrl("file:///android_asset/page5.html");
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

}
