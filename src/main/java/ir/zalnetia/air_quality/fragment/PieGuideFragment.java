/*
 * Shows a dialog that explains the index bands as a pie chart of six equal slices, each coloured
 * for one band and labelled with its range. onCreateView builds the chart and registers the
 * fragment as the listener for both the close image and slice selection. A tap on a slice goes to
 * onValueSelected, which maps the slice's x-index to a band name in the chart centre and a longer
 * text in the description view. The cancel image dismisses the dialog.
 */
package ir.zalnetia.air_quality.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Highlight;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.R;

import java.util.ArrayList;

public class PieGuideFragment extends DialogFragment
        implements View.OnClickListener,OnChartValueSelectedListener {

    private ImageView cancel;
    private PieChart chart;
    private TextView description;

    public PieGuideFragment() {
    }

    @Override
    public void onCreate(Bundle LoadBundle) {
        super.onCreate(LoadBundle);
    }

    /**
     * Builds a bare, cancellable Dialog; the no-title feature is requested here because a window
     * accepts feature requests only before its content is set, and that happens once the
     * fragment's view is attached.
     */
    @Override
    public Dialog onCreateDialog(Bundle LoadBundle) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setCancelable(true);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle LoadBundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_pie_dialog, viewGroup, false);

        description = (TextView)rootView.findViewById(R.id.textView_pieD_description);

        TextView header = (TextView) rootView.findViewById(R.id.textView_pieD_header);
        header.setTypeface(AppCons.TEXT_TYPEFACE);

        TextView descriptionText = (TextView) rootView.findViewById(R.id.textView_pieD_description);
        descriptionText.setTypeface(AppCons.TEXT_TYPEFACE);

        cancel = (ImageView) rootView.findViewById(R.id.imageView_pieD_cancel);
        cancel.setOnClickListener(this);

        chart = (PieChart) rootView.findViewById(R.id.chart_pieD);
        // Raw slice values are used, not percentages, and rotation is off, so each slice stays
        // where it was drawn.
        chart.setUsePercentValues(false);
        chart.setDescription("");
        chart.setCenterTextTypeface(AppCons.TEXT_TYPEFACE);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColorTransparent(true);
        chart.setHoleRadius(45f);
        chart.setTransparentCircleRadius(50f);
        chart.setDrawCenterText(true);
        chart.setRotationAngle(60);
        chart.setRotationEnabled(false);
        chart.setOnChartValueSelectedListener(this);

        // The index help is the centre text until a slice is picked.
        chart.setCenterText(getActivity().getString(R.string.index_help));
        chart.setCenterTextColor(Color.WHITE);
        chart.animateY(1500);

        // Range labels in slice order; index k here must match case k in onValueSelected and the
        // k-th colour below.
        String[] values = {"0 - 50","50 - 100","100 - 150","150 - 200","200 - 300","300 - 500"};
        ArrayList<Entry> entries = new ArrayList<>();

        // six equal slices, one per index range
        for (int count = 0; count < 6 ; count++) {
            // Equal values give each slice one sixth of the circle (60 degrees); the second
            // argument is the x-index that onValueSelected switches on.
            entries.add(new Entry(60, count));
        }
        ArrayList<String> labels = new ArrayList<>();
        for (int count = 0; count < 6 ; count++) {
            labels.add(values[count]);
        }

        PieDataSet pieDataSet = new PieDataSet(entries, "Index");
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setSelectionShift(10f);

        // Slices take colours in list order, so the six band colours must stay in the same order
        // as the labels.
        ArrayList<Integer> colors = new ArrayList<Integer>();

        colors.add(getActivity().getResources().getColor(R.color.ir_ari_plate_healthy));
        colors.add(getActivity().getResources().getColor(R.color.ir_ari_plate_moderate));
        colors.add(getActivity().getResources().getColor(R.color.ir_ari_plate_sensitive));
        colors.add(getActivity().getResources().getColor(R.color.ir_ari_plate_unhealthy));
        colors.add(getActivity().getResources().getColor(R.color.ir_ari_plate_very_unhealthy));
        colors.add(getActivity().getResources().getColor(R.color.ir_ari_plate_hazardous));

        colors.add(ColorTemplate.getHoloBlue());

        pieDataSet.setColors(colors);

        PieData pieData = new PieData(labels, pieDataSet);
        // Keeps the number 60 from appearing on any slice.
        pieData.setValueFormatter(new EmptyValueFormatter(this));
        pieData.setValueTextSize(14f);
        pieData.setValueTextColor(getActivity().getResources().getColor(R.color.ir_ari_pie_text));
        pieData.setValueTypeface(AppCons.TEXT_TYPEFACE);
        chart.setData(pieData);
        // Clears any highlight so the chart opens with no slice selected and the index help still
        // in the centre.
        chart.highlightValues(null);
        chart.invalidate();

        // The legend is turned off; each band is explained by tapping its slice instead.
        Legend l = chart.getLegend();
        l.setEnabled(false);

        return rootView;
    }

    @Override
    public void onDestroyView() {super.onDestroyView();}

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only the cancel image uses this listener; it dismisses only when a dialog exists, so a
     * fragment shown without one ignores the tap.
     */
    @Override
    public void onClick(View view) {
        if(getDialog() !=null) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight highlight) {
        // A null entry leaves the centre text and the description as they are.
        if (e == null)
            return;

        // The x-index is the slice's position from the entries loop, 0 to 5; for example, tapping
        // the third slice ("100 - 150") gives 2 and shows the sensitive texts.
        switch (e.getXIndex()) {
            case 0:
                chart.setCenterText(getActivity().getString(R.string.ir_ari_main_healthy));
                description.setText(getString(R.string.ir_ari_numeric_healthy));
                break;
            case 1:
                chart.setCenterText(getActivity().getString(R.string.ir_ari_main_moderate));
                description.setText(getString(R.string.ir_ari_numeric_moderate));
                break;
            case 2:
                chart.setCenterText(getActivity().getString(R.string.ir_ari_main_sensitive));
                description.setText(getString(R.string.ir_ari_numeric_sensitive));
                break;
            case 3:
                chart.setCenterText(getActivity().getString(R.string.ir_ari_main_unhealthy));
                description.setText(getString(R.string.ir_ari_numeric_unhealthy));
                break;
            case 4:
                chart.setCenterText(getActivity().getString(R.string.ir_ari_main_very_unhealthy));
                description.setText(getString(R.string.ir_ari_numeric_very_unhealthy));
                break;
            case 5:
                chart.setCenterText(getActivity().getString(R.string.ir_ari_main_hazardous));
                description.setText(getString(R.string.ir_ari_numeric_hazardous));
                break;
            default:
                break;
        }
    }

    /**
     * Deselecting leaves the last picked band's text in the centre and the description; the index
     * help is not put back.
     */
    @Override
    public void onNothingSelected() {
    }
}
