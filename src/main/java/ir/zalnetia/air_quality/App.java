package ir.zalnetia.air_quality;

import android.app.Application;

/**
 * The application. getInstance() returns it once onCreate has run.
 */
public class App extends Application {
    private static App instance;

    /**
     * Null until onCreate runs, and AppCons reads it, so AppCons must not be loaded before then.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // getFilesDir() creates the files folder that AppCons.DATA_DIR names.
        getFilesDir();
    }
}
