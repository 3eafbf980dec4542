/*
 * Shows a menu screen whose text items open other activities, plus an admin login that asks for a
 * password in a dialog. The typed password is stored in the static password field. If the device
 * is online, the dialog shows progressDialog and starts a PasswordCheckTask; otherwise it shows a
 * not-connected notice. checkPassword requests the server's password for a key derived from
 * today's date, compares it with the stored one and opens ChartActivity on a match. checkPassword
 * dismisses progressDialog on each of its paths, so that dialog must already be showing when it
 * runs.
 */
package ir.zalnetia.air_quality.activity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import ir.zalnetia.air_quality.utils.Internet;

public class InfoActivity extends Activity
        implements View.OnClickListener, AppCons {

    /**
     * Static, so the value typed in the login dialog is shared with checkPassword and outlives
     * this activity instance.
     */
    static String password = "";
    /**
     * Assigned in the login dialog's positive button just before the check task starts;
     * checkPassword dismisses it whether the request succeeds or fails.
     */
    ProgressDialog progressDialog;
    /**
     * Both panels are looked up and set to GONE in onCreate.
     */
    private LinearLayout hiddenPanel, hiddenLayout;
    private Button submitButton;

    /**
     * Reads the whole stream with the platform default charset and joins the lines with their line
     * breaks removed, so a body of the two lines "{" and "}" becomes "{}". The finally block
     * closes the stream even when a read fails, and the IOException still reaches the caller.
     */
    private static String readStream(InputStream is) throws IOException {

        BufferedReader bufferedReader;
        bufferedReader = new BufferedReader(new InputStreamReader(is));

        String line = "";
        String result = "";
        try {
            while ((line = bufferedReader.readLine()) != null) {
                result += line;
            }
        } finally {
            is.close();
        }

        return result;

    }

    public final String checkPassword() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // The month is one-based after the +1 above and is squared, so for month 3 the month term
        // is 7 * 9 = 63. Each later year adds 8 to the key. The cast only truncates the double
        // returned by Math.pow, which holds a whole number here.
        int apiKey = (int) (8 * (year - 243)
                + (7 * (Math.pow(month, 2)) + 24211));

        // ServerAddress.of receives the default base URL, and the endpoint name and key are
        // appended to whatever it returns.
        String url = ServerAddress.of("http://203.0.113.1:8068/") + "Getpassword.ashx?apiKey=" + apiKey;

        try {

            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(url);
            JSONObject jsonobj = new JSONObject();
            String responseText = "";
            // The body is an empty JSON object, serialised as {}, so all request data travels in
            // the query string.
            StringEntity se = new StringEntity(jsonobj.toString());
            post.setEntity(se);
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json");
            HttpResponse response = client.execute(post);
            InputStream is = response.getEntity().getContent();

            // Dismissed as soon as the response arrives and before the body is read, so the
            // progress dialog closes whether or not the password matches.
            progressDialog.dismiss();

            if (is != null) {
                responseText = readStream(is);

                JSONObject responseJson = null;

                // A body that is not a JSON object, or that lacks the Password key, throws here
                // and ends in the catch below without opening the chart.
                responseJson = new JSONObject(responseText);
                String serverPassword = responseJson.getString("Password");

                // Plain string equality against the typed value. Only a match starts
                // ChartActivity; a mismatch returns with no message shown.
                if (password.equals(serverPassword)) {

                    Intent intent = new Intent(InfoActivity.this,
                            ChartActivity.class);
                    startActivity(intent);

                }

            }

        } catch (Exception e) {
            // no answer: the login ends as it does for a wrong password
            progressDialog.dismiss();
        }

        // Always returns an empty string, so the outcome is visible only by whether ChartActivity
        // opens.
        return "";
    }

    @Override
    public void onClick(View v) {

        // Each of the four menu items starts one activity, and the back image finishes this
        // screen; any other view id does nothing.
        switch (v.getId()) {

            case R.id.controlTextView:

                Intent intent = new Intent(InfoActivity.this, ControlActivity.class);
                startActivity(intent);
                break;

            case R.id.shakhesTextView:

                Intent intentShakhes = new Intent(InfoActivity.this, ShakhesActivity.class);
                startActivity(intentShakhes);
                break;

            case R.id.infoTextView:

                Intent intentInfo = new Intent(InfoActivity.this, AlayandehInfoActivity.class);
                startActivity(intentInfo);
                break;

            case R.id.rayTextView:

                Intent intentRay = new Intent(InfoActivity.this, RayActivity.class);
                startActivity(intentRay);
                break;


            case R.id.backImageView:

                finish();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        //Actionbar
        {
            // The stock action bar gets the custom actionbar layout on a black background. Passing
            // only DISPLAY_SHOW_CUSTOM clears the other display flags, so the title and home icon
            // are not shown.
            getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
            getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getActionBar().setCustomView(R.layout.actionbar);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Both panels start out GONE, so they take no layout space.
        hiddenLayout = (LinearLayout) findViewById(R.id.edit_layout);
        hiddenLayout.setVisibility(View.GONE);
        hiddenPanel = (LinearLayout) findViewById(R.id.hiddenPanel);
        hiddenPanel.setVisibility(View.GONE);

        TextView txtUnit = (TextView) findViewById(R.id.txtUnit);
        TextView headerTextView = (TextView) findViewById(R.id.headerTextView);
        TextView subtitleTextView = (TextView) findViewById(R.id.subtitleTextView);
        TextView infoTextView = (TextView) findViewById(R.id.infoTextView);
        TextView shakhesTextView = (TextView) findViewById(R.id.shakhesTextView);
        TextView controlTextView = (TextView) findViewById(R.id.controlTextView);
        TextView rayTextView = (TextView) findViewById(R.id.rayTextView);
        TextView addressTextView = (TextView) findViewById(R.id.address);

        // TEXT_TYPEFACE comes from the AppCons interface this class implements.
        addressTextView.setTypeface(TEXT_TYPEFACE);
        txtUnit.setTypeface(TEXT_TYPEFACE);
        headerTextView.setTypeface(TEXT_TYPEFACE);
        subtitleTextView.setTypeface(TEXT_TYPEFACE);
        infoTextView.setTypeface(TEXT_TYPEFACE);
        shakhesTextView.setTypeface(TEXT_TYPEFACE);
        controlTextView.setTypeface(TEXT_TYPEFACE);
        rayTextView.setTypeface(TEXT_TYPEFACE);

        submitButton = (Button) findViewById(R.id.submitButton);
        // The submit button does not send anything itself; it opens the admin login dialog.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.CUPCAKE)
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alert = new AlertDialog.Builder(InfoActivity.this);
                alert.setTitle(getString(R.string.adminLoginMsg));

                final EditText input = new EditText(InfoActivity.this);

                // The password variation masks the typed characters.
                input.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                alert.setView(input);

                alert.setPositiveButton(getString(R.string.TextLogin),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                                // Saved in the static field before the connectivity check, so the
                                // value is in place before the check task is started.
                                password = input.getText().toString();

                                // true when a network connection is available
                                if (Internet.isConnected(InfoActivity.this)) {

                                    // The last argument makes the dialog indeterminate. It must be
                                    // assigned before the task starts, because checkPassword
                                    // dismisses it.
                                    progressDialog = ProgressDialog
                                            .show(InfoActivity.this,
                                                    getString(R.string.Info),
                                                    getString(R.string.connectingSever),
                                                    true);

                                    PasswordCheckTask mRequestTask = new PasswordCheckTask(InfoActivity.this);
                                    mRequestTask.execute();

                                } else {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(
                                            InfoActivity.this);
                                    builder.setTitle(App.getInstance().getString(
                                            R.string.HelpMe));
                                    builder.setIcon(android.R.drawable.ic_dialog_info);
                                    builder.setMessage(getString(R.string.Notconnected));
                                    builder.setPositiveButton(R.string.TextOk,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                }
                                            });
                                    // Because setCanceledOnTouchOutside(false) is applied to the
                                    // shown dialog, a tap outside does not close the notice; the
                                    // OK listener adds nothing to the default close.
                                    builder.show().setCanceledOnTouchOutside(false);

                                }

                            }
                        });

                alert.setNegativeButton(getString(R.string.TextCancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Cancel discards the entry, and password keeps whatever value it
                                // held before.
                                dialog.cancel();
                            }
                        });

                alert.show();

            }

        });

    }

}
