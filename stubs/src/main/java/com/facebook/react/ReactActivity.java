// Stand-in for React Native's ReactActivity. No JavaScript runs here: when created it takes the
// component name from getMainComponentName() and shows it in a plain TextView, and it sets itself
// as the current activity of its ReactApplicationContext while resumed.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.react.bridge.ReactApplicationContext;

public class ReactActivity extends Activity {
    public String mainComponentName;
    public ReactApplicationContext reactContext;

    // The name of the JavaScript component this activity shows.
    protected String getMainComponentName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainComponentName = getMainComponentName();
        reactContext = new ReactApplicationContext(getApplicationContext());
        TextView view = new TextView(this);
        view.setText(mainComponentName);
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        reactContext.onHostResume(this);
    }

    @Override
    protected void onDestroy() {
        reactContext.onHostDestroy();
        super.onDestroy();
    }
}
