/*
 * Shows the current air-quality reading and a short weather forecast. The values come from strings
 * that SplashActivity left in static fields, and the index icons are coloured by band.
 * onCreateView copies those strings into text views, parses the main index and two later-day
 * averages, and picks an icon and label for each by range. The instance is retained when the
 * activity is re-created, so the two day indexes and the database handle outlive each view. The
 * database opened in onCreate is closed in onDestroyView. The receiver registered in onStart and
 * removed in onStop reopens it when needed.
 */
package ir.zalnetia.air_quality.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.activity.SplashActivity;

public class ForecastFragment extends Fragment implements AppCons {
  /**
   * Index from dayTwoAvg. It stays -1 until a value parses, and it keeps its last parsed value
   * across views because the instance is retained.
   */
  private int primaryIndex = -1;
  private int secondaryIndex = -1;
  /**
   * Built once in the constructor, so onStart registers and onStop unregisters the very same
   * object; unregistering an object that was never registered throws.
   */
  private BroadcastReceiver updateReceiver;
  private View rootView;
  /**
   * The single handle to basedata.db: opened in onCreate, closed in onDestroyView and reopened by
   * the receiver.
   */
  SQLiteDatabase database;
  String dbPath;
  private TextView headerView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView summaryView;

    private TextView aqiValueView;
    private TextView aqiLabelView;
    private TextView detailView;
    private TextView captionView;

    private TextView unitView;
        private TextView noteLabelView;
        private TextView extraOneView;
    private TextView extraTwoView;
          private TextView footerView;
    private TextView extraThreeView;
    private TextView extraFourView;
        private TextView extraFiveView;

    private ImageView aqiIcon;
    private ImageView primaryIcon;
    private ImageView secondaryIcon;

  public ForecastFragment() {
    this.updateReceiver = new BroadcastReceiver() {
        public final void onReceive(final Context context, final Intent intent) {
            // Reopens the database only when the view's end has closed the handle opened in
            // onCreate.
            if (!ForecastFragment.this.database.isOpen())
                ForecastFragment.this.database = SQLiteDatabase.openDatabase(ForecastFragment.this.dbPath, null, SQLiteDatabase.OPEN_READWRITE);
            // Reads every row of table bolton and joins their desc values, each followed by two
            // line breaks; the cursor is closed whether or not any row came back.
            final Cursor cursor = ForecastFragment.this.database.query("bolton", null, "", null, null, null, null);
            if (cursor.moveToFirst()) {
                String text = "";
                do {
                    text = text + cursor.getString(cursor.getColumnIndex("desc")) + "\n\n";
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    };
  }
  
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // Retention keeps this object and its fields when the activity is re-created, so onCreate runs
    // once while onCreateView runs for every new view.
    setRetainInstance(true);
      // The path is the data directory, then /data/, the package name and /databases/basedata.db;
      // it must be set before the open below or the receiver uses it.
      this.dbPath = (Environment.getDataDirectory().toString() + "/data/" + getActivity().getApplicationInfo().packageName + "/databases/basedata.db");
      this.database = SQLiteDatabase.openDatabase(this.dbPath, null, SQLiteDatabase.OPEN_READWRITE);
  }
  
  public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
    this.rootView = layoutInflater.inflate(R.layout.fragment_forecast, viewGroup, false);
    // The font is loaded from assets on each view creation and applied to every text view below.
    final Typeface yekanTypeface = Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/yekan.ttf");
    this.dbPath = (Environment.getDataDirectory().toString() + "/data/" + this.getActivity().getApplicationInfo().packageName + "/databases/basedata.db");
    this.aqiIcon = (ImageView)this.rootView.findViewById(R.id.aqiIcon);
    // The layout's icon1 view shows secondaryIndex (from dayThreeAvg) and icon2 shows primaryIndex
    // (from dayTwoAvg).
    this.secondaryIcon = (ImageView)this.rootView.findViewById(R.id.icon1);
    this.primaryIcon = (ImageView)this.rootView.findViewById(R.id.icon2);
    this.titleView = (TextView)this.rootView.findViewById(R.id.title);
    this.headerView = (TextView)this.rootView.findViewById(R.id.header);
    this.footerView = (TextView)this.rootView.findViewById(R.id.footer);
    this.summaryView = (TextView)this.rootView.findViewById(R.id.summary);
    this.subtitleView = (TextView)this.rootView.findViewById(R.id.subtitle);
    this.captionView = (TextView)this.rootView.findViewById(R.id.caption);
    this.extraFiveView = (TextView)this.rootView.findViewById(R.id.datetext);
    this.aqiValueView = (TextView)this.rootView.findViewById(R.id.aqiValue);
    this.aqiLabelView = (TextView)this.rootView.findViewById(R.id.aqiLabel);
    this.detailView = (TextView)this.rootView.findViewById(R.id.detail);
    this.unitView = (TextView)this.rootView.findViewById(R.id.unit);
    this.noteLabelView = (TextView)this.rootView.findViewById(R.id.noteLabel);
    this.extraOneView = (TextView)this.rootView.findViewById(R.id.extra1);
    this.extraTwoView = (TextView)this.rootView.findViewById(R.id.extra2);
    this.extraThreeView = (TextView)this.rootView.findViewById(R.id.extra3);
    this.extraFourView = (TextView)this.rootView.findViewById(R.id.extra4);
    this.unitView.setTypeface(yekanTypeface);
    this.noteLabelView.setTypeface(yekanTypeface);
    this.extraOneView.setTypeface(yekanTypeface);
    this.extraTwoView.setTypeface(yekanTypeface);
    this.extraThreeView.setTypeface(yekanTypeface);
    this.extraFourView.setTypeface(yekanTypeface);
    this.detailView.setTypeface(yekanTypeface);
    this.aqiLabelView.setTypeface(yekanTypeface);
    this.aqiValueView.setTypeface(yekanTypeface);
    this.extraFiveView.setTypeface(yekanTypeface);
    this.titleView.setTypeface(yekanTypeface);
    this.headerView.setTypeface(yekanTypeface);
    this.footerView.setTypeface(yekanTypeface);
    this.summaryView.setTypeface(yekanTypeface);
    this.subtitleView.setTypeface(yekanTypeface);
    this.captionView.setTypeface(yekanTypeface);
    this.unitView.setTypeface(yekanTypeface);
    // The static fields below hold whatever the last run of SplashActivity stored, or null if it
    // never ran.
    final String currentTemp = SplashActivity.currentTemp;
    final String currentWind = SplashActivity.currentWind;
    final String forecastTempMax = SplashActivity.forecastTempMax;
    final String forecastTempMin = SplashActivity.forecastTempMin;
    final String forecastWind = SplashActivity.forecastWind;
    // Each string goes straight into its view; a null shows as empty text.
    this.titleView.setText(currentTemp);
    this.subtitleView.setText(currentWind);
    this.summaryView.setText(forecastWind);
    this.footerView.setText(forecastTempMin);
    this.headerView.setText(forecastTempMax);
    final String onlinePsi = SplashActivity.onlinePsi;
    final String onlineDate = SplashActivity.onlineDate;
    this.aqiValueView.setText(onlinePsi);
    this.detailView.setText(onlineDate);
    int aqi;
    // A null, empty or non-numeric value falls back to -1, outside every band, so a missing
    // reading shows "----" and the layout's icon.
    try {
      aqi = Integer.parseInt(onlinePsi);
    } catch (final Exception ex) {
      aqi = -1;
    }
    // Bands include their top value: 0–50, 51–100, 101–150, 151–200, 201–300 and 301–500. The
    // tests are disjoint, so at most one fires. For example "120" parses to 120, fails the first
    // two tests and passes 100 < 120 <= 150, giving index3 and index_label3; 600 passes none and
    // keeps "----" and the layout's icon.
    String statusText = "----";
    if (aqi >= 0 && aqi <= 50) {
      this.aqiIcon.setImageResource(R.drawable.index1);
      statusText = this.getActivity().getString(R.string.index_label1);
    }
    if (aqi > 50 && aqi <= 100) {
      this.aqiIcon.setImageResource(R.drawable.index2);
      statusText = this.getActivity().getString(R.string.index_label2);
    }
    if (aqi > 100 && aqi <= 150) {
      this.aqiIcon.setImageResource(R.drawable.index3);
      statusText = this.getActivity().getString(R.string.index_label3);
    }
    if (aqi > 150 && aqi <= 200) {
      this.aqiIcon.setImageResource(R.drawable.index4);
      statusText = this.getActivity().getString(R.string.index_label4);
    }
    if (aqi > 200 && aqi <= 300) {
      this.aqiIcon.setImageResource(R.drawable.index5);
      statusText = this.getActivity().getString(R.string.index_label5);
    }
    // Both top bands share the index5 drawable but keep their own labels, index_label5 and
    // index_label6.
    if (aqi > 300 && aqi <= 500) {
      this.aqiIcon.setImageResource(R.drawable.index5);
      statusText = this.getActivity().getString(R.string.index_label6);
    }
    this.aqiLabelView.setText(statusText);
    try {
      // If dayTwoAvg fails to parse, neither index changes; if only dayThreeAvg fails,
      // primaryIndex is already updated. A fresh instance starts both at -1, outside every band.
      this.primaryIndex = Integer.parseInt(SplashActivity.dayTwoAvg);
      this.secondaryIndex = Integer.parseInt(SplashActivity.dayThreeAvg);
    } catch (final Exception ex) {
      // keep the previous indexes when a value is not a number
    }
    // The same six bands pick the small icon, first for primaryIndex and then for secondaryIndex.
    // For example 75 gives small_index2, while an index outside 0–500 leaves the layout's icon.
    if (this.primaryIndex >= 0 && this.primaryIndex <= 50) {
      this.primaryIcon.setImageResource(R.drawable.small_index1);
    }
    if (this.primaryIndex > 50 && this.primaryIndex <= 100) {
      this.primaryIcon.setImageResource(R.drawable.small_index2);
    }
    if (this.primaryIndex > 100 && this.primaryIndex <= 150) {
      this.primaryIcon.setImageResource(R.drawable.small_index3);
    }
    if (this.primaryIndex > 150 && this.primaryIndex <= 200) {
      this.primaryIcon.setImageResource(R.drawable.small_index4);
    }
    if (this.primaryIndex > 200 && this.primaryIndex <= 300) {
      this.primaryIcon.setImageResource(R.drawable.small_index5);
    }
    if (this.primaryIndex > 300 && this.primaryIndex <= 500) {
      this.primaryIcon.setImageResource(R.drawable.small_index5);
    }
    if (this.secondaryIndex >= 0 && this.secondaryIndex <= 50) {
      this.secondaryIcon.setImageResource(R.drawable.small_index1);
    }
    if (this.secondaryIndex > 50 && this.secondaryIndex <= 100) {
      this.secondaryIcon.setImageResource(R.drawable.small_index2);
    }
    if (this.secondaryIndex > 100 && this.secondaryIndex <= 150) {
      this.secondaryIcon.setImageResource(R.drawable.small_index3);
    }
    if (this.secondaryIndex > 150 && this.secondaryIndex <= 200) {
      this.secondaryIcon.setImageResource(R.drawable.small_index4);
    }
    if (this.secondaryIndex > 200 && this.secondaryIndex <= 300) {
      this.secondaryIcon.setImageResource(R.drawable.small_index5);
    }
    if (this.secondaryIndex > 300 && this.secondaryIndex <= 500) {
      this.secondaryIcon.setImageResource(R.drawable.small_index5);
    }
    return this.rootView;
  }
    public void onDestroyView() {
        super.onDestroyView();
        // The retained instance drops its root here; the other view fields still point into the
        // old hierarchy until the next onCreateView replaces them.
        this.rootView = null;
        // Closes the one handle; onReceive opens it again if needed.
        if (this.database.isOpen()) {
            this.database.close();
        }
    }
  
  
  public void onStart() {
      // Registered here and removed in onStop, so updates reach the receiver only while the
      // fragment is started; onStart and onStop come in pairs, which keeps each unregister matched
      // to a register.
      final IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("ir.zalnetia.ir.UPDATE_COMPLETED");
      this.getActivity().registerReceiver(this.updateReceiver, intentFilter);
      super.onStart();
  }
  
  public void onStop() {
    this.getActivity().unregisterReceiver(this.updateReceiver);
    super.onStop();
  }
}
