package ir.zalnetia.air_quality.activity;

import ir.zalnetia.air_quality.model.Banner;

import java.util.ArrayList;

import unnamed.TypeCapture;

final class SplashActivity$4 extends TypeCapture<ArrayList<Banner>> {
    SplashActivity$4(SplashActivity splashActivity) {
    }
}
