package ir.zalnetia.air_quality.activity;

import ir.zalnetia.air_quality.model.Bolton;

import java.util.ArrayList;

import unnamed.TypeCapture;

final class SplashActivity$5 extends TypeCapture<ArrayList<Bolton>> {
    SplashActivity$5(SplashActivity splashActivity) {
    }
}
