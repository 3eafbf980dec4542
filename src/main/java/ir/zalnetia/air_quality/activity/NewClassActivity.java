/*
 * Builds a screen with two selection spinners and a button that draws the same combined
 * line-and-bar chart into six containers. onCreate fills the spinners from fixed string arrays
 * whose first entries are prompt strings, then registers the click handler. The handler builds one
 * dataset of 47 fixed values and one renderer. It then clears each container and adds a separate
 * chart view to each, all built from that shared dataset and renderer. The chart fields keep the
 * views from the latest click.
 */
package ir.zalnetia.air_quality.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import ir.zalnetia.air_quality.R;

import org.achartengine.ChartFactory;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer.Orientation;
import org.achartengine.renderer.XYSeriesRenderer;

public class NewClassActivity extends Activity {

	private Spinner pollutantSpinner, periodSpinner;

	/**
	 * Hold the views created by the most recent click; each click replaces all six.
	 */
	View chart1, chart2, chart3, chart4, chart5, chart6;
	/**
	 * One label per bar position, index-aligned with the plotted points 0 to 46; most are blank,
	 * so text shows only at indices 0, 23 and 46 and the numbers at 5, 11, 17, 28, 34 and 40.
	 */
	String[] xLabels = { "????", " ", "  ", " ", " ", "6", " ", " ", " ", " ",
			" ", "12", " ", " ", " ", " ", " ", "18", " ", " ", " ", " ", " ",
			"??????", " ", "  ", " ", " ", "6", " ", " ", " ", " ", " ", "12",
			" ", " ", " ", " ", " ", "18", " ", " ", " ", " ", " ", "??????" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_class);

		pollutantSpinner = (Spinner) findViewById(R.id.spinner1);
		periodSpinner = (Spinner) findViewById(R.id.spinner2);

		String[] px = { getString(R.string.pollutant_select), "co", "o3",
				"no2", "so2", "pm2.5", "pm10", getString(R.string.all) };

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, px);
		pollutantSpinner.setAdapter(adapter);

		String[] px2 = { getString(R.string.period_select),
				getString(R.string.one_day), getString(R.string.threaday),
				getString(R.string.oneweek), getString(R.string.onemonth),
				getString(R.string.threemonth),
				getString(R.string.oneyear) };

		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, px2);
		periodSpinner.setAdapter(adapter2);

		View clickButton = findViewById(R.id.bto_show_chart);
		clickButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only x.length is used below; points are placed at the loop index, not at these
				// values, so the 47 y values land at x = 0 through 46.
				int[] x = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15,
						16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29,
						30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43,
						44, 45, 46, 47 };
				int[] y = { 50, 70, 55, 90, 80, 60, 45, 70, 55, 75, 56, 85, 36,
						55, 64, 23, 25, 36, 46, 55, 46, 80, 45, 78, 22, 33, 44,
						55, 88, 77, 80, 60, 45, 70, 55, 75, 56, 85, 36, 55, 80,
						45, 78, 22, 33, 80, 45 };
				int i = 0;
				// Series order must match both the types array and the renderer order: index 0 is
				// this empty series and index 1 holds the data.
				XYSeries mCurrentSeries2 = new XYSeries("");
				XYSeries mCurrentSeries = new XYSeries("");
				for (i = 0; i < x.length; i++) {
					mCurrentSeries.add(i, y[i]);
				}
				// Creating a dataset to hold each series
				XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();

				// Adding Two Series to the dataset; the first one stays empty
				mDataset.addSeries(mCurrentSeries2);
				mDataset.addSeries(mCurrentSeries);

				// Creating XYSeriesRenderers to customize each series
				XYSeriesRenderer mCurrentRenderer = new XYSeriesRenderer();
				// Green color
				XYSeriesRenderer mCurrentRenderer3 = new XYSeriesRenderer();
				mCurrentRenderer3.setColor(Color.GREEN);
				// Creating a XYMultipleSeriesRenderer to customize the whole
				// chart
				XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
				mRenderer.setOrientation(Orientation.HORIZONTAL);
				// Zero automatic X labels, so only the text labels added below appear on the axis.
				mRenderer.setXLabels(0);
				mRenderer.setAxisTitleTextSize(5);
				mRenderer.setLabelsTextSize(7);
				mRenderer.setZoomButtonsVisible(false);
				mRenderer.setPanEnabled(false, false);
				mRenderer.setClickEnabled(false);
				mRenderer.setZoomEnabled(false, false);
				mRenderer.setShowGrid(false);
				mRenderer.setZoomEnabled(false);
				mRenderer.setExternalZoomEnabled(false);
				mRenderer.setInScroll(false);
				mRenderer.setLegendHeight(30);
				mRenderer.setXLabelsAlign(Align.CENTER);
				mRenderer.setYLabelsAlign(Align.LEFT);
				mRenderer.setYLabels(10);
				// The y values peak at 90, so a fixed maximum of 100 keeps every bar inside the
				// plot.
				mRenderer.setYAxisMax(100.0);
				// The range -0.5 to 48 leaves room on both sides of the bars at 0 and 46.
				mRenderer.setXAxisMin(-0.5);
				mRenderer.setXAxisMax(48);
				mRenderer.setBarSpacing(0);
				mRenderer.setMargins((new int[] { 15, 15, 15, 15 }));
				// Uses the same bound as the data loop; xLabels has 47 entries, exactly matching
				// x, and a shorter array would throw here.
				for (i = 0; i < x.length; i++)
					mRenderer.addXTextLabel(i, xLabels[i]);
				// Adding the renderers to the multiple Renderer
				mRenderer.addSeriesRenderer(mCurrentRenderer);
				// Renderers pair with series by index, so this green renderer, added second,
				// styles the data series and the default one styles the empty series.
				mRenderer.addSeriesRenderer(mCurrentRenderer3);

				LinearLayout layoutm1 = (LinearLayout) findViewById(R.id.chart1_ll);
				LinearLayout layoutm2 = (LinearLayout) findViewById(R.id.chart2_ll);
				LinearLayout layoutm3 = (LinearLayout) findViewById(R.id.chart3_ll);
				LinearLayout layoutm4 = (LinearLayout) findViewById(R.id.chart4_ll);
				LinearLayout layoutm5 = (LinearLayout) findViewById(R.id.chart5_ll);
				LinearLayout layoutm6 = (LinearLayout) findViewById(R.id.chart6_ll);

				// Every container is cleared before new charts are added.
				layoutm1.removeAllViews();
				// Without this clearing, each click would append another chart after the old one
				// in every container.
				layoutm2.removeAllViews();
				layoutm3.removeAllViews();
				layoutm4.removeAllViews();
				layoutm5.removeAllViews();
				layoutm6.removeAllViews();

				// Types apply by series index: the empty series is drawn as a line and the data
				// series as bars.
				String[] types = new String[] { "Line", "Bar" };
				// Each container gets its own view because a view can have only one parent; the
				// six views still share the dataset and renderer objects.
				chart1 = ChartFactory.getCombinedXYChartView(getBaseContext(),
						mDataset, mRenderer, types);
				chart2 = ChartFactory.getCombinedXYChartView(getBaseContext(),
						mDataset, mRenderer, types);
				chart3 = ChartFactory.getCombinedXYChartView(getBaseContext(),
						mDataset, mRenderer, types);
				chart4 = ChartFactory.getCombinedXYChartView(getBaseContext(),
						mDataset, mRenderer, types);
				chart5 = ChartFactory.getCombinedXYChartView(getBaseContext(),
						mDataset, mRenderer, types);
				chart6 = ChartFactory.getCombinedXYChartView(getBaseContext(),
						mDataset, mRenderer, types);

				layoutm1.addView(chart1);
				layoutm2.addView(chart2);
				layoutm3.addView(chart3);
				layoutm4.addView(chart4);
				layoutm5.addView(chart5);
				layoutm6.addView(chart6);
			}
		});

	}

}
