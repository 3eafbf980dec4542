// Stand-in for MPAndroidChart's ColorTemplate: the one colour helper the app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    // Android's holo blue, #33B5E5.
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
