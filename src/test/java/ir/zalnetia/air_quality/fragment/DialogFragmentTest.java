/*
 * Opens DialogFragment on row 2 of psiconfirmed after raising that row's p2 reading to 600. The p2
 * text must still show the raw number, while its colour falls back to dark_clear, which the test
 * names as the colour of no reading.
 */
package ir.zalnetia.air_quality.fragment;

import android.os.Bundle;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppRule;
import ir.zalnetia.air_quality.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The station record dialog, shown for a station's row.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogFragmentTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void aReadingAbove500GetsTheColourOfNoReading() throws Exception {
        AppRule.download();
        AppRule.sql("UPDATE psiconfirmed SET p2 = ? WHERE _id = 2", 600);
        DialogFragment dialog = new DialogFragment();
        Bundle arguments = new Bundle();
        // The "_id" and "table" arguments choose which row of which table the dialog reads.
        arguments.putInt("_id", 2);
        arguments.putString("table", "psiconfirmed");
        dialog.setArguments(arguments);
        TextView p2 = AppRule.show(dialog).getView().findViewById(R.id.tv_p2);
        assertEquals("600", p2.getText().toString());
        assertEquals(dialog.getResources().getColor(R.color.dark_clear), p2.getCurrentTextColor());
    }
}
