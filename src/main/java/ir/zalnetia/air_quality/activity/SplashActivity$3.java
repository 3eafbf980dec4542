package ir.zalnetia.air_quality.activity;

import ir.zalnetia.air_quality.model.Config;

import java.util.ArrayList;

import unnamed.TypeCapture;

final class SplashActivity$3 extends TypeCapture<ArrayList<Config>> {
    SplashActivity$3(SplashActivity splashActivity) {
    }
}
