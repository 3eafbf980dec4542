package ir.zalnetia.air_quality.activity;

import ir.zalnetia.air_quality.model.Message;

import java.util.ArrayList;

import unnamed.TypeCapture;

final class SplashActivity$13 extends TypeCapture<ArrayList<Message>> {
    SplashActivity$13(SplashActivity splashActivity) {
    }
}
