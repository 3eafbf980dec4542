package ir.zalnetia.air_quality.activity;

import ir.zalnetia.air_quality.model.ItemH;

import java.util.ArrayList;

import unnamed.TypeCapture;

final class SplashActivity$10 extends TypeCapture<ArrayList<ItemH>> {
    SplashActivity$10(SplashActivity splashActivity) {
    }
}
