package ir.zalnetia.air_quality.activity;

import ir.zalnetia.air_quality.model.Message;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

final class SplashActivity$13 extends TypeToken<ArrayList<Message>> {
    SplashActivity$13(SplashActivity splashActivity) {
    }
}
