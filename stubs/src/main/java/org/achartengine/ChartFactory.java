// Stand-in for achartengine's ChartFactory: builds the chart view the app adds to its layouts.
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

    public static GraphicalView getCombinedXYChartView(Context context, XYMultipleSeriesDataset dataset,
                                                       XYMultipleSeriesRenderer renderer, String[] types) {
        // achartengine throws IllegalArgumentException here on null arguments or mismatched series
        // counts; this stub checks nothing.
        return new GraphicalView(context, dataset, renderer, types);
    }
}
