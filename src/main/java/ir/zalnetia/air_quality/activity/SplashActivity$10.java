package ir.zalnetia.air_quality.activity;

import ir.zalnetia.air_quality.model.ItemH;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

final class SplashActivity$10 extends TypeToken<ArrayList<ItemH>> {
    SplashActivity$10(SplashActivity splashActivity) {
    }
}
