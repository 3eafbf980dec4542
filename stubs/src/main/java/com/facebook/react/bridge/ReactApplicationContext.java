// Stand-in for React Native's ReactApplicationContext: the application context plus the activity
// the host has resumed last (none once it is destroyed).
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {
    private Activity currentActivity;

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }

    public void onHostResume(Activity activity) {
        this.currentActivity = activity;
    }

    public void onHostDestroy() {
        this.currentActivity = null;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
