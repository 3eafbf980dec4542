/*
 * Shows the lock_screen layout as a system-level window, including over the lock screen, for as
 * long as the service lives. onCreate inflates the view, wires its close button to stopSelf, and
 * adds the view to the WindowManager. onDestroy removes that same view, so the lockView field is
 * what ties the add to the remove. onBind returns null, so the service is started, not bound.
 */
package ir.zalnetia.air_quality.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import ir.zalnetia.air_quality.R;

public class LockService extends Service {
    private View lockView;

    @Override
    public void onCreate() {
        super.onCreate();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The view is inflated with no parent, so the WRAP_CONTENT params below alone set its
        // size.
        lockView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lock_screen, null);


        lockView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping the service is what removes the window, through onDestroy.
                stopSelf();
            }
        });

        // The window is placed at offset 0,0. TYPE_SYSTEM_ERROR puts it above normal app windows
        // and needs the system alert window permission. The flags keep the screen on, show the
        // window over the lock screen, turn the screen on and dismiss the keyguard.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                                                                                   WindowManager.LayoutParams.WRAP_CONTENT,
                                                                                   WindowManager.LayoutParams.WRAP_CONTENT,
                                                                                   0, 0,
                                                                                   WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                                                                                   WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                                                                           | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                                                                           | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                                                                           | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                                                                                   PixelFormat.RGBA_8888);

        // Once added, the view stays on screen until removeView; leaving the service without
        // onDestroy's removal would strand it.
        wm.addView(lockView, params);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is removed only if onCreate set it.
        if (lockView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(lockView);
        }
    }
}
