package ir.zalnetia.air_quality.activity;

import ir.zalnetia.air_quality.model.Item;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

final class SplashActivity$6 extends TypeToken<ArrayList<Item>> {
    SplashActivity$6(SplashActivity splashActivity) {
    }
}
