package ir.zalnetia.air_quality.activity;

import ir.zalnetia.air_quality.model.Banner;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

final class SplashActivity$4 extends TypeToken<ArrayList<Banner>> {
    SplashActivity$4(SplashActivity splashActivity) {
    }
}
