/*
 * Delayed step that leaves the splash screen. It passes the five weather strings held in
 * SplashActivity's static fields to MainActivity as extras, starts it with a fade animation, and
 * finishes the splash so it leaves the back stack.
 */
package ir.zalnetia.air_quality.activity;

import android.content.Intent;

import ir.zalnetia.air_quality.R;

final class MainStartRunnable implements Runnable {
    private SplashActivity activity;

    MainStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
        // These fields are null when fetchWeather has not stored a reply, and the extras then
        // carry null.
        intent.putExtra("CurrentTemp", SplashActivity.currentTemp);
        intent.putExtra("CurrentWind", SplashActivity.currentWind);
        intent.putExtra("ForeCastTempMax", SplashActivity.forecastTempMax);
        intent.putExtra("ForeCastTempMin", SplashActivity.forecastTempMin);
        intent.putExtra("ForecastWind", SplashActivity.forecastWind);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        this.activity.finish();
    }
}
