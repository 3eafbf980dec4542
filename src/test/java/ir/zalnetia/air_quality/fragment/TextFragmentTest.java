package ir.zalnetia.air_quality.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import ir.zalnetia.air_quality.AppRule;
import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web page (fifth tab): online the WebView shows the page; offline a warning instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextFragmentTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void onlineShowsTheWebPage() throws Exception {
        MainActivity main = AppRule.openTab(4);
        WebView web = AppRule.page(main, 4).getView().findViewById(R.id.webView);

        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The bolton descriptions are read again on the update broadcast.
        AppRule.assertReloadReleases(AppRule.page(main, 4), null,
                () -> main.sendBroadcast(new Intent("ir.zalnetia.ir.UPDATE_COMPLETED")));
    }

    @Test
    public void offlineWarnsInsteadOfShowingThePage() throws Exception {
        // Tab 0 opens while online, and the network is cut only before tab 4 is selected, so the
        // web page is the one that finds no connection.
        MainActivity main = AppRule.openTab(0);
        app.goOffline();
        main.getActionBar().getTabAt(4).select();
        // A second of looper time lets the tab switch and any delayed work it posts run before the
        // checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        WebView web = AppRule.page(main, 4).getView().findViewById(R.id.webView);

        assertEquals(View.GONE, web.getVisibility());
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing());
        assertEquals(main.getString(R.string.warning), shadowOf(warning).getTitle().toString());
        assertEquals(main.getString(R.string.err_network_connection), shadowOf(warning).getMessage().toString());
        // The positive button closes the warning.
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(warning.isShowing());
    }
}
