/*
 * Shows TodayFragment over the downloaded data and chooses the spinner's third entry, East
 * Station. It then deletes psi row 1 and sends UPDATE_COMPLETED under AppRule's release check on
 * the fragment's "cursor" field. The station name must be unchanged after the reload.
 */
package ir.zalnetia.air_quality.fragment;

import android.content.Intent;
import android.widget.Spinner;

import ir.zalnetia.air_quality.AppRule;
import ir.zalnetia.air_quality.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The station page: a station chosen in its spinner, and the update broadcast that reloads them.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayFragmentTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void updateKeepsTheChosenStation() throws Exception {
        AppRule.download();
        TodayFragment today = AppRule.show(new TodayFragment());
        AppRule.choose((Spinner) today.getView().findViewById(R.id.stationSpinner), 2);
        String chosen = AppRule.text(today.getView(), R.id.stationNameTv);
        assertEquals("East Station", chosen);

        // the new data has no row 1
        AppRule.sql("DELETE FROM psi WHERE _id = 1");
        AppRule.assertReloadReleases(today, "cursor",
                () -> today.getActivity().sendBroadcast(new Intent("ir.zalnetia.ir.UPDATE_COMPLETED")));
        // With row 1 deleted, the name still reading East Station shows that the reload kept the
        // chosen station.
        assertEquals(chosen, AppRule.text(today.getView(), R.id.stationNameTv));
    }
}
