// Stand-in for achartengine's GraphicalView: draws every point of every series as a plain bar in
// its series renderer's colour, the axes and the renderer's x text labels. It reads the dataset and
// renderer when it draws, so later changes to them show. The types are kept but every series is
// drawn as bars.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.util.Map;

public class GraphicalView extends View {
    public final XYMultipleSeriesDataset dataset;
    public final XYMultipleSeriesRenderer renderer;
    public final String[] types;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer,
                         String[] types) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
        this.types = types;
    }

    /**
     * Unlike achartengine, this draws no y labels, numeric x labels, grid, legend, titles or chart
     * values, and it ignores showGrid, displayChartValues, marginsColor and orientation; the view
     * also has no touch, zoom or pan handling.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer.applyBackgroundColor)
            canvas.drawColor(renderer.backgroundColor);

        double xMin = renderer.xAxisMin, xMax = renderer.xAxisMax;
        double yMin = Double.isNaN(renderer.yAxisMin) ? 0 : renderer.yAxisMin, yMax = renderer.yAxisMax;
        double dataXMin = Double.MAX_VALUE, dataXMax = -Double.MAX_VALUE, dataYMax = yMin;
        for (XYSeries series : dataset.series) {
            for (int i = 0; i < series.xs.size(); i++) {
                dataXMin = Math.min(dataXMin, series.xs.get(i));
                dataXMax = Math.max(dataXMax, series.xs.get(i));
                dataYMax = Math.max(dataYMax, series.ys.get(i));
            }
        }
        if (Double.isNaN(xMin))
            xMin = dataXMin == Double.MAX_VALUE ? 0 : dataXMin - 0.5;
        if (Double.isNaN(xMax))
            xMax = dataXMax == -Double.MAX_VALUE ? 1 : dataXMax + 0.5;
        if (Double.isNaN(yMax))
            yMax = dataYMax;
        int[] m = renderer.margins;
        float left = m[1], top = m[0], right = getWidth() - m[3], bottom = getHeight() - m[2];
        float xScale = (float) ((right - left) / (xMax - xMin));
        float yScale = yMax > yMin ? (float) ((bottom - top) / (yMax - yMin)) : 0f;

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        paint.setStyle(Paint.Style.FILL);
        float barWidth = (float) (xScale / (1 + renderer.barSpacing));
        for (int s = 0; s < dataset.series.size(); s++) {
            XYSeries series = dataset.series.get(s);
            paint.setColor(renderer.seriesRenderers.get(s).color);
            for (int i = 0; i < series.xs.size(); i++) {
                float x = left + (float) (series.xs.get(i) - xMin) * xScale;
                float y = bottom - (float) (series.ys.get(i) - yMin) * yScale;
                canvas.drawRect(x - barWidth / 2f, Math.min(y, bottom), x + barWidth / 2f, Math.max(y, bottom), paint);
            }
        }
        canvas.restore();

        paint.setColor(renderer.axesColor);
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);

        paint.setColor(renderer.labelsColor);
        paint.setTextSize(renderer.labelsTextSize);
        paint.setTextAlign(renderer.xLabelsAlign);
        paint.setTypeface(renderer.textTypefaceName == null ? null
                : Typeface.create(renderer.textTypefaceName, renderer.textTypefaceStyle));
        for (Map.Entry<Double, String> label : renderer.xTextLabels.entrySet()) {
            float x = left + (float) (label.getKey() - xMin) * xScale;
            canvas.drawText(label.getValue(), x, bottom + renderer.labelsTextSize, paint);
        }
    }
}
