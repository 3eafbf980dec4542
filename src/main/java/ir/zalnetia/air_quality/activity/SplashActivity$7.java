package ir.zalnetia.air_quality.activity;

import ir.zalnetia.air_quality.model.Item;

import java.util.ArrayList;

import unnamed.TypeCapture;

final class SplashActivity$7 extends TypeCapture<ArrayList<Item>> {
    SplashActivity$7(SplashActivity splashActivity) {
    }
}
