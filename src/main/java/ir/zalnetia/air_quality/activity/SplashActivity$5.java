package ir.zalnetia.air_quality.activity;

import ir.zalnetia.air_quality.model.Bolton;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

final class SplashActivity$5 extends TypeToken<ArrayList<Bolton>> {
    SplashActivity$5(SplashActivity splashActivity) {
    }
}
