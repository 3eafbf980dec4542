/*
 * Shows a single pushed message: onCreate loads the layout, colours the action bar, logs the
 * intent's "message" extra and puts it in the message TextView.
 */
package ir.zalnetia.air_quality.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import ir.zalnetia.air_quality.R;

public class GcmNotifyActivity extends Activity
{
    private TextView messageView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gcm_notify);

        ActionBar actionBar = getActionBar();

        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbarColor)));

        messageView = (TextView)findViewById(R.id.message);
        // The activity expects to be started with a "message" string extra.
        Log.i("NotifyActivity", getIntent().getStringExtra("message"));
        messageView.setText(getIntent().getStringExtra("message"));
    }
}
