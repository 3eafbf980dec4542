/*
 * Runs MyDialogFragment.fetchAllData in the background, then on the main thread writes the fetched
 * strings into the dialog's text views. It maps the index to an icon and status word and colours
 * the two daily-average icons. It reads static fields of MyDialogFragment for most views and
 * values and instance fields for the weather views, so the fragment's views must exist before
 * onPostExecute runs.
 */
package ir.zalnetia.air_quality.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.ImageView;

import ir.zalnetia.air_quality.R;

/**
 * Fetches the weather, forecast and online index, then fills the dialog's views with them the
 * way its onCreateView does with the values the splash screen fetched.
 */
public final class WeatherLoadTask extends AsyncTask<Void, Void, String> {
    private final MyDialogFragment fragment;

    public WeatherLoadTask(MyDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(Void... params) {
        return MyDialogFragment.fetchAllData();
    }

    @Override
    protected void onPostExecute(String result) {
        // Used only for the status strings, so the fragment must still be attached when the task
        // finishes.
        Activity activity = fragment.getActivity();

        MyDialogFragment.psiValueText.setText(MyDialogFragment.psiValue);
        MyDialogFragment.psiDateText.setText(MyDialogFragment.psiDate);

        fragment.tempText.setText(MyDialogFragment.currentTemp);
        fragment.windText.setText(MyDialogFragment.currentWind);
        fragment.forecastWindText.setText(MyDialogFragment.forecastWind);
        fragment.minTempText.setText(MyDialogFragment.minTemp);
        fragment.maxTempText.setText(MyDialogFragment.maxTemp);

        // -1 when the index is not a number: no band, so "----"
        int psi = -1;
        // parseInt throws on text that is not a whole number, for example "12.5" or null, which
        // leaves psi at -1.
        try {
            psi = Integer.parseInt(MyDialogFragment.psiValue);
        } catch (Exception e) {
        }

        // The ifs are separate, but their ranges do not overlap, so at most one matches. Each
        // upper bound is inclusive: 50 is good and 51 is moderate. A value below 0 or above 500
        // matches none, so the text stays "----" and the icon keeps what it showed before.
        String psiStat = "----";
        if ((psi >= 0) && (psi <= 50)) {
            MyDialogFragment.psiIcon.setImageResource(R.drawable.gv0030);
            psiStat = activity.getString(R.string.good);
        }
        if ((psi > 50) && (psi <= 100)) {
            MyDialogFragment.psiIcon.setImageResource(R.drawable.gv0200);
            psiStat = activity.getString(R.string.moderate);
        }
        if ((psi > 100) && (psi <= 150)) {
            MyDialogFragment.psiIcon.setImageResource(R.drawable.gv0913);
            psiStat = activity.getString(R.string.slightlyUnhealthy);
        }
        if ((psi > 150) && (psi <= 200)) {
            MyDialogFragment.psiIcon.setImageResource(R.drawable.gv0414);
            psiStat = activity.getString(R.string.unhealthy);
        }
        // 201 to 300 and 301 to 500 share the gv1536 icon and differ only in their status text.
        if ((psi > 200) && (psi <= 300)) {
            MyDialogFragment.psiIcon.setImageResource(R.drawable.gv1536);
            psiStat = activity.getString(R.string.veryUnhealthy);
        }
        if ((psi > 300) && (psi <= 500)) {
            MyDialogFragment.psiIcon.setImageResource(R.drawable.gv1536);
            psiStat = activity.getString(R.string.hazardous);
        }
        MyDialogFragment.psiStatusText.setText(psiStat);

        // The two icons are coloured from the int daily averages, separately from the index band
        // above.
        setDayIcon(MyDialogFragment.pollutantIconA, MyDialogFragment.dailyAvgA);
        setDayIcon(MyDialogFragment.pollutantIconB, MyDialogFragment.dailyAvgB);
    }

    /**
     * Same bands as onCreateView: an average outside 1..500 shows yellow.
     */
    private static void setDayIcon(ImageView icon, int avg) {
        // Each upper bound is inclusive: 150 gives orange and 151 gives red. An average of 0 or
        // 501 falls through to the final branch.
        if ((avg > 0) && (avg <= 50)) {
            icon.setImageResource(R.drawable.green);
        } else if ((avg > 50) && (avg <= 100)) {
            icon.setImageResource(R.drawable.yellow);
        } else if ((avg > 100) && (avg <= 150)) {
            icon.setImageResource(R.drawable.orange);
        } else if ((avg > 150) && (avg <= 200)) {
            icon.setImageResource(R.drawable.red);
        } else if ((avg > 200) && (avg <= 500)) {
            icon.setImageResource(R.drawable.purple);
        } else {
            icon.setImageResource(R.drawable.yellow);
        }
    }
}
