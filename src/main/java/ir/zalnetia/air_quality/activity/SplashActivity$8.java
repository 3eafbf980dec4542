package ir.zalnetia.air_quality.activity;

import ir.zalnetia.air_quality.model.Item;

import java.util.ArrayList;

import unnamed.TypeCapture;

final class SplashActivity$8 extends TypeCapture<ArrayList<Item>> {
    SplashActivity$8(SplashActivity splashActivity) {
    }
}
