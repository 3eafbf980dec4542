package ir.zalnetia.air_quality.activity;

import ir.zalnetia.air_quality.model.Config;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

final class SplashActivity$3 extends TypeToken<ArrayList<Config>> {
    SplashActivity$3(SplashActivity splashActivity) {
    }
}
