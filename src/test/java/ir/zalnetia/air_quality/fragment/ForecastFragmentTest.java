/*
 * Shows ForecastFragment after a download with SplashActivity.onlinePsi cleared, and checks that
 * the index band label falls back to "----".
 */
package ir.zalnetia.air_quality.fragment;

import ir.zalnetia.air_quality.AppRule;
import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.activity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The forecast page, which shows what the splash fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class ForecastFragmentTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void aMissingOnlineIndexShowsNoBand() throws Exception {
        AppRule.download();
        // the splash's online index request failed
        SplashActivity.onlinePsi = null;
        // The field is static and is cleared before the fragment is created and shown.
        ForecastFragment forecast = AppRule.show(new ForecastFragment());
        assertEquals("----", AppRule.text(forecast.getView(), R.id.aqiLabel));
    }
}
