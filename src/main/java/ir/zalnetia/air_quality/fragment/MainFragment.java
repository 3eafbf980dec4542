/*
 * Shows the stored air quality reading on the main screen and redraws it when an update broadcast
 * arrives. onCreateView inflates the layout, starts WeatherSyncTask with this fragment, fills the
 * views through updateViews, slides in the info panel and, without a connection, shows a notice
 * dialog. updateViews opens basedata.db, reads row _id 1 of psi for the index, the pollutant
 * values and the timestamp, picks a band message from the messages table, animates two gauge
 * needles and closes every handle before it returns. The receiver is registered in onStart and
 * removed in onStop, so broadcast redraws only happen while the view exists.
 */
package ir.zalnetia.air_quality.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import ir.zalnetia.air_quality.utils.Internet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.zalnetia.air_quality.App;
import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.client.ServerAddress;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that shows the stored air quality reading for row _id 1 of the psi table as a number, a
 * status label, a percentage, six pollutant values and two animated gauge needles. It redraws
 * whenever an "ir.zalnetia.ir.UPDATE_COMPLETED" broadcast arrives while the fragment is started.
 */
public class MainFragment extends Fragment implements AppCons {

    /**
     * Static, so the last index drawn by updateViews is shared by every instance of this fragment;
     * it is written before the percent, value, label and main needle angle are derived from it.
     */
    private static int aqi;

    /**
     * Set in onCreateView and cleared in onDestroyView; updateViews finds every view through it,
     * so updateViews may only run while the view exists.
     */
    private View rootView;
    /**
     * Opened again by each updateViews call and closed at its end; the cursor holds row _id 1 of
     * psi, which supplies the displayed values.
     */
    private SQLiteDatabase database;
    private Cursor cursor;
    /**
     * Built once in onCreate from the data directory and the package name, pointing at
     * databases/basedata.db.
     */
    private String dbPath;
    private TextView aqiValueText;
    private TextView statusText;
    private TextView dateText;
    private TextView p2Text;
    private TextView p1Text;
    private TextView noText;
    private TextView cText;
    private TextView sText;
    private TextView oText;
    private TextView titleText;
    private TextView timeText;
    private TextView percentText;
    TextView messageText;
    private ImageView needleImage;
    private ImageView secondaryNeedle;
    private ImageView toggleImage;
    LinearLayout panel;
    /**
     * Loaded in onCreate. slideIn and slideInDelayed are separate objects from the same resource,
     * so the 250 ms start offset set on one does not delay the other.
     */
    Animation slideIn;
    Animation slideOut;
    Animation slideInDelayed;

    public MainFragment() {
    }

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    /**
     * Hides or shows the info panel and the message text together: hiding slides both down at
     * once, while showing slides the panel up and the message with the delayed copy, so the
     * message trails by 250 ms.
     */
    private View.OnClickListener toggleListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (panel.getVisibility() == View.VISIBLE) {
                // INVISIBLE, so the panel keeps its space in the layout while hidden.
                panel.setVisibility(View.INVISIBLE);
                panel.startAnimation(slideOut);
                messageText.setVisibility(View.INVISIBLE);
                messageText.startAnimation(slideOut);
            } else {
                panel.setVisibility(View.VISIBLE);
                panel.startAnimation(slideIn);
                messageText.setVisibility(View.VISIBLE);
                messageText.startAnimation(slideInDelayed);
            }
        }
    };

    /**
     * Redraws from the database on each update-completed broadcast.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            updateViews();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the path and the loaded animations across configuration
        // changes, so onCreate does not run again for a rotation.
        setRetainInstance(true);

        String packageName = getActivity().getApplicationInfo().packageName;
        // updateViews builds this same path again inline for its second handle.
        dbPath = Environment.getDataDirectory().toString() + "/data/" + packageName + "/databases/basedata.db";

        slideIn = AnimationUtils.loadAnimation(
                getActivity(), R.anim.slide_up
        );

        slideInDelayed = AnimationUtils.loadAnimation(
                getActivity(), R.anim.slide_up
        );

        slideOut= AnimationUtils.loadAnimation(
                getActivity(), R.anim.slide_down
        );

        slideInDelayed.setStartOffset(250);
    }

    /**
     * Maps a value to a colour resource by band: 1–50 good, 51–100 moderate, then bands ending at
     * 150, 200, 300 and 500. Zero, negative values and anything above 500 fall through to the
     * primary colour; a pollutant stored as 0 is therefore shown as a dash in the primary colour.
     */
    private static int getColorRes(final int i) {

        if (i > 0 && i <= 50)
            return R.color.good;

        if (i > 50 && i <= 100)
            return R.color.moderate;

        if (i > 100 && i <= 150)
            return R.color.unhealthy_for_sensitive_groups;

        if (i > 150 && i <= 200)
            return R.color.unhealthy;

        if (i > 200 && i <= 300)
            return R.color.very_unhealthy;

        if (i > 300 && i <= 500)
            return R.color.hazardous;

        return R.color.primary;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main, container, false);


        // Started before the views are filled. updateViews below reads whatever is already stored,
        // and the broadcast receiver redraws when an update-completed broadcast arrives.
        new WeatherSyncTask(this).execute();

        panel = (LinearLayout) rootView.findViewById(R.id.panel);
        messageText = (TextView) rootView.findViewById(R.id.txtMessage);



        aqiValueText = (TextView) rootView.findViewById(R.id.txtAqiValue);


        toggleImage = (ImageView) rootView.findViewById(R.id.image_toggle);
        toggleImage.setOnClickListener(toggleListener);
        // Filled before the panel animation starts, so the message text already holds the band
        // message when it slides in.
        updateViews();
        // The panel starts visible, so the first tap on the toggle image hides it.
        panel.setVisibility(View.VISIBLE);
        panel.startAnimation(slideIn);
        messageText.setVisibility(View.VISIBLE);
        messageText.startAnimation(slideInDelayed);

        // Only a notice: the sync task has already been started, and the OK button just dismisses
        // the dialog.
        if (!Internet.isConnected(getActivity())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(App.getInstance().getString(R.string.app_name));
            builder.setMessage(getString(R.string.txtNetErr));
            // Not cancelable and, below, not closed by touches outside it, so OK is the only way
            // to close it.
            builder.setCancelable(false);
            builder.setIcon(android.R.drawable.ic_delete);
            builder.setPositiveButton(R.string.txtOk, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            final AlertDialog dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
        }


        return rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // database is assigned only in updateViews, which onCreateView always calls, so it is set
        // by the time the view is destroyed; updateViews has closed it already.
        if (database.isOpen()) database.close();

    }

    /**
     * Registered before super.onStart and removed in onStop, so each register is matched by one
     * unregister.
     */
    public void onStart() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ir.zalnetia.ir.UPDATE_COMPLETED");
        getActivity().registerReceiver(updateReceiver, intentFilter);
        super.onStart();
    }

    public void onStop() {
        getActivity().unregisterReceiver(updateReceiver);
        super.onStop();
    }

    /**
     * Reads row _id 1 of psi and refreshes every view from it. It needs rootView and an attached
     * activity, since it calls findViewById, getString and getResources.
     */
    final void updateViews() {
        // The database is opened here into the field, and the cursor is kept in the cursor field
        // for the reads further down; all are closed at the end.
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        cursor = database.query("psi", null, "_id = 1", null, null, null, null);
        if (!cursor.moveToFirst()) {
            // No stored reading, as after a download with none: the views keep what they show.
            cursor.close();
            database.close();
            return;
        }
        // This reopens the same file into a local handle. The local cursor below is used only
        // for the message text; the values shown come from the field cursor.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(
                Environment.getDataDirectory().toString() + "/data/" + this.getActivity().getApplicationInfo().packageName + "/databases/" + "basedata.db",
                null, SQLiteDatabase.OPEN_READWRITE);
        Cursor cursor = database.query("psi", null, "_id = 1", null, null, null, null);
        cursor.moveToFirst();
        // The index from column a, read through the local cursor, chooses the message; the field
        // cursor below supplies the same column for display.
        int i = cursor.getInt(cursor.getColumnIndex("a"));


        // generic info text, replaced by the stored message for the matching AQI band
        String msgInfo = getString(R.string.qualityInfo) + "\n";
        msgInfo += getString(R.string.idx) + i + "\n";
        Cursor messages = database.query("messages", null, null, null, null, null, null);
        messages.moveToFirst();
        // Message rows are chosen by their position in the messages query, one per band: 0–50 uses
        // position 0, 51–100 position 1, and so on up to 301–500 at position 5; for example, an
        // index of 120 uses position 2. If that row is missing, or the index is negative or above
        // 500, the generic text with the index stays.
        if (i >= 0 && i <= 50) {
            if (messages.moveToPosition(0))
                msgInfo = messages.getString(messages.getColumnIndex("txt"));
        }
        if (i > 50 && i <= 100) {
            if (messages.moveToPosition(1))
                msgInfo = messages.getString(messages.getColumnIndex("txt"));
        }
        if (i > 100 && i <= 150) {
            if (messages.moveToPosition(2))
                msgInfo = messages.getString(messages.getColumnIndex("txt"));
        }
        if (i > 150 && i <= 200) {
            if (messages.moveToPosition(3))
                msgInfo = messages.getString(messages.getColumnIndex("txt"));
        }
        if (i > 200 && i <= 300) {
            if (messages.moveToPosition(4))
                msgInfo = messages.getString(messages.getColumnIndex("txt"));
        }
        if (i > 300 && i <= 500) {
            if (messages.moveToPosition(5))
                msgInfo = messages.getString(messages.getColumnIndex("txt"));
        }

        messageText.setText(msgInfo);


        // Views are looked up again on each call, so after the view is recreated the fields point
        // into the current rootView.
        percentText = (TextView) rootView.findViewById(R.id.txtPercent);
        this.percentText.setTypeface(NUMBER_TYPEFACE);

        this.statusText = (TextView) rootView.findViewById(R.id.txtStatus);
        this.statusText.setTypeface(TEXT_TYPEFACE);

        this.aqiValueText = (TextView) rootView.findViewById(R.id.txtAqiValue);
        this.aqiValueText.setTypeface(NUMBER_TYPEFACE);

        this.dateText = (TextView) rootView.findViewById(R.id.txtDate);
        this.dateText.setTypeface(TEXT_TYPEFACE);

        this.titleText = (TextView) rootView.findViewById(R.id.airQuality);
        this.titleText.setTypeface(TEXT_TYPEFACE);

        this.timeText = (TextView) rootView.findViewById(R.id.txtTime);
        this.timeText.setTypeface(TEXT_TYPEFACE);

        this.messageText = (TextView) rootView.findViewById(R.id.txtMessage);
        this.messageText.setTypeface(TEXT_TYPEFACE);

        needleImage = (ImageView) rootView.findViewById(R.id.imgNeedle);
        secondaryNeedle = (ImageView) rootView.findViewById(R.id.secondaryNeedle);

        toggleImage = (ImageView) rootView.findViewById(R.id.image_toggle);

        p2Text = (TextView) rootView.findViewById(R.id.txtP2);
        p2Text.setTypeface(NUMBER_TYPEFACE);

        p1Text = (TextView) rootView.findViewById(R.id.txtP1);
        p1Text.setTypeface(NUMBER_TYPEFACE);

        noText = (TextView) rootView.findViewById(R.id.txtNO);
        noText.setTypeface(NUMBER_TYPEFACE);

        sText = (TextView) rootView.findViewById(R.id.txtSO);
        sText.setTypeface(NUMBER_TYPEFACE);

        oText = (TextView) rootView.findViewById(R.id.txtO3);
        oText.setTypeface(NUMBER_TYPEFACE);

        cText = (TextView) rootView.findViewById(R.id.txtCO);
        cText.setTypeface(NUMBER_TYPEFACE);

        // Column a drives the value, label and main needle, column aa drives the secondary needle,
        // and d is the timestamp split into date and time below.
        aqi = this.cursor.getInt(this.cursor.getColumnIndex("a"));
        int secAqi = this.cursor.getInt(this.cursor.getColumnIndex("aa"));
        String timeStamp = this.cursor.getString(this.cursor.getColumnIndex("d"));

        p2Text.setText(String.valueOf(this.cursor.getInt(this.cursor.getColumnIndex("p2"))));
        p1Text.setText(String.valueOf(this.cursor.getInt(this.cursor.getColumnIndex("p1"))));
        noText.setText(String.valueOf(this.cursor.getInt(this.cursor.getColumnIndex("no"))));
        sText.setText(String.valueOf(this.cursor.getInt(this.cursor.getColumnIndex("s"))));
        oText.setText(String.valueOf(this.cursor.getInt(this.cursor.getColumnIndex("o"))));
        cText.setText(String.valueOf(this.cursor.getInt(this.cursor.getColumnIndex("c"))));

        // A reading of 0 is shown as a dash instead of the number.
        if (p2Text.getText().equals("0")) {
            p2Text.setText("-");
        }
        if (p1Text.getText().equals("0")) {
            p1Text.setText("-");
        }
        if (noText.getText().equals("0")) {
            noText.setText("-");
        }
        if (sText.getText().equals("0")) {
            sText.setText("-");
        }

        if (oText.getText().equals("0")) {
            oText.setText("-");
        }

        if (cText.getText().equals("0")) {
            cText.setText("-");
        }

        // Colours come from the raw cursor values, not from the display text, so a dashed value
        // still gets getColorRes(0), the primary colour.
        p2Text.setTextColor(getResources().getColor(getColorRes(this.cursor.getInt(this.cursor.getColumnIndex("p2")))));
        p1Text.setTextColor(getResources().getColor(getColorRes(this.cursor.getInt(this.cursor.getColumnIndex("p1")))));
        noText.setTextColor(getResources().getColor(getColorRes(this.cursor.getInt(this.cursor.getColumnIndex("no")))));
        sText.setTextColor(getResources().getColor(getColorRes(this.cursor.getInt(this.cursor.getColumnIndex("s")))));
        oText.setTextColor(getResources().getColor(getColorRes(this.cursor.getInt(this.cursor.getColumnIndex("o")))));
        cText.setTextColor(getResources().getColor(getColorRes(this.cursor.getInt(this.cursor.getColumnIndex("c")))));



        // Integer division: an index of 173 shows 34% and 500 shows 100%. If the timestamp is null
        // or has no space, the exception is caught after the percent and index text are set, and
        // the date and info lines keep their old text.
        try {
            percentText.setText(String.valueOf(aqi / 5) + "%");

            this.aqiValueText.setText("" + this.aqi);

            this.dateText.setText(timeStamp.split(" ")[0] + " - " + timeStamp.split(" ")[1]);
            this.timeText.setText(this.getActivity().getString(R.string.aqiInfo));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays "----" when the index is negative or above 500; unlike getColorRes, an index of 0
        // counts as good here.
        String statusLabel = "----";

        if (this.aqi >= 0 && this.aqi <= 50)
            statusLabel = this.getActivity().getString(R.string.status_good);

        if (this.aqi > 50 && this.aqi <= 100)
            statusLabel = this.getActivity().getString(R.string.status_moderate);

        if (this.aqi > 100 && this.aqi <= 150)
            statusLabel = this.getActivity().getString(R.string.status_unhealthy_for_sensitive_groups);

        if (this.aqi > 150 && this.aqi <= 200)
            statusLabel = this.getActivity().getString(R.string.status_unhealthy);

        if (this.aqi > 200 && this.aqi <= 300)
            statusLabel = this.getActivity().getString(R.string.status_very_unhealthy);

        if (this.aqi > 300 && this.aqi <= 500)
            statusLabel = this.getActivity().getString(R.string.status_hazardous);

        statusText.setText(statusLabel);

        // gauge needles start at 225 degrees and sweep 270 degrees over an AQI range of 350
        AnimationSet animationSet00 = new AnimationSet(true);
        // Fill-after keeps each needle at its end angle once the rotation stops, instead of
        // returning to the image's resting angle.
        animationSet00.setInterpolator(new DecelerateInterpolator());
        animationSet00.setFillAfter(true);
        animationSet00.setFillEnabled(true);

        // The expression 270 * aqi / 350 is integer math before the float add. For example, an AQI
        // of 175 gives 225 + 135 = 360 degrees. Values above 350 rotate past the 270-degree sweep.
        // The rotation pivots on the image centre.
        RotateAnimation rotateAnimation00 = new RotateAnimation(225.0f, 225.0f + (270 * aqi / 350), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Both needles wait 500 ms, then turn for 2.5 s and slow toward the end under the
        // decelerate interpolator.
        rotateAnimation00.setDuration(2500);
        rotateAnimation00.setFillAfter(true);
        rotateAnimation00.setStartOffset(500);
        animationSet00.addAnimation(rotateAnimation00);


        needleImage.startAnimation(animationSet00);
        AnimationSet animationSet01 = new AnimationSet(true);
        animationSet01.setInterpolator(new DecelerateInterpolator());
        animationSet01.setFillAfter(true);
        animationSet01.setFillEnabled(true);

        // The secondary needle uses the same mapping on column aa; for example, 70 gives 225 + 54
        // = 279 degrees.
        RotateAnimation rotateAnimation01 = new RotateAnimation(225.0f, 225.0f + (270 * secAqi / 350), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation01.setDuration(2500);
        rotateAnimation01.setFillAfter(true);
        rotateAnimation01.setStartOffset(500);
        animationSet01.addAnimation(rotateAnimation01);

        secondaryNeedle.startAnimation(animationSet01);

        // Everything opened above is read; each refresh opens its own again.
        this.cursor.close();
        cursor.close();
        messages.close();
        database.close();
        this.database.close();
    }

    /**
     * Joins every line of the stream with no separators between them and closes the stream in
     * finally, even when reading fails; the reader uses the platform default charset.
     */
    private static String readStream(InputStream is) throws IOException {
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));
        String result = "";
        String line;

        try {
            while ((line = rd.readLine()) != null) {
                result = result + line;
            }
        } finally {
            is.close();
        }

        return result;
    }

    public static String fetchWeather() {
        String result = "";

        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(ServerAddress.of("http://203.0.113.10:8010/") + "GetWeather.ashx?apiKey=YOUR_API_KEY");

            JSONObject msg = new JSONObject();

            StringEntity se = new StringEntity(msg.toString());
            httpPost.setEntity(se);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            InputStream inputStream = httpClient.execute(httpPost).getEntity().getContent();
            if (inputStream != null) {
                String resultView = readStream(inputStream);
                JSONArray jArray = new JSONArray(resultView);

                for (int i = 0; i < jArray.length(); i++) {
                    jArray.getJSONObject(i);
                }

            }

        } catch (Exception e) {

        }

        return result;
    }
}
