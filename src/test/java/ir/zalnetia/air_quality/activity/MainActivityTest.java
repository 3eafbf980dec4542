/*
 * Exercises MainActivity after a completed download: the five action-bar tabs kept in step with a
 * ViewPager of fragments, the weather dialog fragment tagged "DialogFragment", the refresh button
 * with its animation, the share chooser and the city-site link. Most tests open the screen through
 * open(), which waits for the UPDATE_COMPLETED broadcast so that later assertions see loaded data.
 * Static fields on SplashActivity and MyDialogFragment are set before open() to steer the dialog.
 * AppRule.sql edits the database to produce empty or stale states, and breakServer and goOffline
 * set up the failure paths.
 */
package ir.zalnetia.air_quality.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppRule;
import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.fragment.LastFragment;
import ir.zalnetia.air_quality.fragment.MainFragment;
import ir.zalnetia.air_quality.fragment.MapFragment;
import ir.zalnetia.air_quality.fragment.StationsFragment;
import ir.zalnetia.air_quality.fragment.TextFragment;
import ir.zalnetia.air_quality.widget.Widget;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static ir.zalnetia.air_quality.AppRule.await;
import static ir.zalnetia.air_quality.AppRule.sent;
import static ir.zalnetia.air_quality.AppRule.text;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen, reached from the splash: tabs, weather dialog, refresh, share and city site.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void mainScreenShowsTheWeatherDialogOverFiveTabbedPages() throws Exception {
        MainActivity main = open(AppRule.download());
        // The dialog must already be showing once the screen has loaded, without any tap.
        assertWeather(main, weatherDialog(main));
        ActionBar bar = main.getActionBar();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        Class<?>[] pages = {MainFragment.class, StationsFragment.class, LastFragment.class, MapFragment.class, TextFragment.class};
        assertEquals(5, bar.getTabCount());
        // Tabs are walked from last to first, so each select() moves the pager away from where it
        // was. After every step the current item and the fragment class must match the tab index.
        for (int n = 4; n >= 0; n--) {
            bar.getTabAt(n).select();
            shadowOf(getMainLooper()).idle();
            assertEquals(n, pager.getCurrentItem());
            assertTrue(pages[n].isInstance(AppRule.page(main, n)));
        }
        // The link works the other way too: moving the pager to page 3 must select tab 3.
        pager.setCurrentItem(3);
        shadowOf(getMainLooper()).idle();
        assertEquals(3, bar.getSelectedNavigationIndex());
    }

    @Test
    public void weatherDialogFetchesWhenTheSplashHasNothing() throws Exception {
        Intent next = AppRule.download();
        // a start whose splash got no online index
        SplashActivity.onlinePsi = null;
        // With both cached values cleared, the dialog shows a ProgressDialog while it fetches the
        // index, and that dialog must be hidden once 112 arrives.
        MyDialogFragment.psiValue = null;
        MainActivity main = open(next);
        View dialog = weatherDialog(main);
        // The value is filled in later, so await polls until the value text reads 112 before the
        // full set of fields is checked.
        await(() -> "112".equals(text(dialog, R.id.psiValueTextView)));
        assertWeather(main, dialog);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertFalse(loading.isShowing());

        // closed, and opened again from the rotating panel
        dialog.findViewById(R.id.detailsLayout).performClick();
        // Tapping the details area dismisses the dialog. Once the looper runs, no fragment with
        // the "DialogFragment" tag remains.
        shadowOf(getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("DialogFragment"));
        // tapPanel waits for the rotating panel to be visible before tapping it. The tap must
        // bring the dialog back, which fetches the index again.
        tapPanel(main);
        View again = weatherDialog(main);
        await(() -> "112".equals(text(again, R.id.psiValueTextView)));
        assertWeather(main, again);
    }

    @Test
    public void anEmptyDataSetShowsThePreviousInstallationDialog() throws Exception {
        Intent next = AppRule.download();
        // With no banners and no readings, the screen shows the previous_installation alert, and
        // its OK button must finish the activity.
        AppRule.sql("DELETE FROM banners");
        // no reading either: the first page opens all the same
        AppRule.sql("DELETE FROM psi");
        MainActivity main = open(next);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.previous_installation), shadowOf(alert).getMessage());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void refreshDownloadsAgainAndReloadsPagesAndWidget() throws Exception {
        MainActivity main = open(AppRule.download());
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(main));
        // Each widget update then builds a new view, so the final assertNotSame can tell that the
        // refresh updated the widget.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int widget = widgets.createWidget(Widget.class, R.layout.widget_layout);
        View widgetBefore = widgets.getViewFor(widget);
        // stale data on the page: psi row 1 changed and the page reloaded
        AppRule.sql("UPDATE psi SET a = ? WHERE _id = 1", 5);
        // The broadcast makes the open page reload from the database, so the AQI text becomes the
        // planted 5. This shows that the later 87 comes from the new download rather than from the
        // first load.
        main.sendBroadcast(new Intent("ir.zalnetia.ir.UPDATE_COMPLETED"));
        shadowOf(getMainLooper()).idle();
        TextView aqi = (TextView) main.findViewById(R.id.txtAqiValue);
        assertEquals("5", aqi.getText().toString());
        // Clears recorded broadcasts so that sent() later sees only the refresh's own
        // UPDATE_COMPLETED.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();

        ImageView refresh = (ImageView) main.findViewById(R.id.imageView5);
        refresh.performClick();
        // The refresh icon carries an animation while the download runs and loses it when the
        // download ends; await uses that as the end signal.
        assertNotNull(refresh.getAnimation());
        await(() -> refresh.getAnimation() == null);
        assertTrue(sent("ir.zalnetia.ir.UPDATE_COMPLETED"));
        assertEquals("87", aqi.getText().toString());
        assertNotSame(widgetBefore, widgets.getViewFor(widget));
    }

    @Test
    public void refreshFailedOrOfflineTellsTheUser() throws Exception {
        MainActivity main = open(AppRule.download());
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        ImageView refresh = (ImageView) main.findViewById(R.id.imageView5);

        app.breakServer();
        // With the server broken, the animation stops, a network_error alert shows and no
        // completion broadcast goes out.
        refresh.performClick();
        await(() -> refresh.getAnimation() == null);
        assertEquals(main.getString(R.string.network_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(sent("ir.zalnetia.ir.UPDATE_COMPLETED"));

        app.goOffline();
        // Offline, the refresh stops at once: after a single idle no animation remains and the
        // open_internet alert shows.
        refresh.performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(refresh.getAnimation());
        assertEquals(main.getString(R.string.open_internet), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void shareOffersTheCityIndexAndItsMessage() throws Exception {
        MainActivity main = open(AppRule.download());
        // The shared text joins five parts, each ending in a newline: share_text; the profile line
        // with the reading's time and the aghshaei string; shakes_text with the index 87; that
        // index's band message; and share_addressee.
        String shared = share(main);
        assertEquals(main.getString(R.string.share_text) + "\n"
                + main.getString(R.string.profile) + "1403/02/15  14:00 " + main.getString(R.string.aghshaei) + "\n"
                + main.getString(R.string.shakes_text) + "87\n"
                + "Moderate: unusually sensitive people should limit long outdoor activity.\n"
                + main.getString(R.string.share_addressee) + "\n", shared);

        // Setting indexValue to 0 swaps the label in the profile line from aghshaei to
        // gheyrAghshaei.
        SplashActivity.indexValue = 0;
        assertTrue(share(main).contains(" " + main.getString(R.string.gheyrAghshaei) + "\n"));

        // no reading to share: the city site alone
        AppRule.sql("DELETE FROM psi");
        // With the psi table empty, the text is only the city site address, the same one the world
        // icon opens.
        assertEquals("http://air.tehran.ir/", share(main));
    }

    @Test
    public void weatherDialogShowsNoBandForAnIndexThatIsNotANumber() throws Exception {
        Intent next = AppRule.download();
        SplashActivity.onlinePsi = "-";
        MainActivity main = open(next);
        // "-" cannot be read as a number, so the status shows the placeholder ---- instead of a
        // band name.
        assertEquals("----", text(weatherDialog(main), R.id.psiStatusTextView));
    }

    @Test
    public void closedMainScreenStopsRotatingItsPanels() throws Exception {
        // Builds the controller directly instead of calling open(), because the test needs the
        // controller to drive pause, stop and destroy.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, AppRule.download()).setup();
        await(() -> sent("ir.zalnetia.ir.UPDATE_COMPLETED"));
        controller.pause().stop().destroy();
        View panel = controller.get().findViewById(R.id.linearLayout2);
        int visibility = panel.getVisibility();
        // each panel turns every 1.5 s while the screen is open
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(visibility, panel.getVisibility());
    }

    @Test
    public void citySiteOpensTheBrowser() throws Exception {
        MainActivity main = open(AppRule.download());
        // The world icon opens the city site with a plain ACTION_VIEW intent.
        main.findViewById(R.id.activity_main_world_img).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://air.tehran.ir/"), view.getData());
    }

    /** Opens the main screen and waits for its first page's weather sync to end. */
    private static MainActivity open(Intent next) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The broadcast has been recorded by the time this returns. Tests that must see a later
        // broadcast clear the recorded ones first.
        await(() -> sent("ir.zalnetia.ir.UPDATE_COMPLETED"));
        return main;
    }

    /** Waits for the first rotating panel to come round and taps it. */
    private static void tapPanel(MainActivity main) {
        View panel = main.findViewById(R.id.linearLayout2);
        // Advances looper time 100 ms at a time, at most 40 times, so the panel gets up to 4 s to
        // come round before the assertion fails.
        for (int i = 0; i < 40 && panel.getVisibility() != View.VISIBLE; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static View weatherDialog(MainActivity main) {
        // Looks the fragment up by its tag, fails unless its dialog is showing, and returns the
        // fragment's view for the text() and icon() lookups.
        MyDialogFragment fragment = (MyDialogFragment) main.getSupportFragmentManager().findFragmentByTag("DialogFragment");
        assertTrue(fragment.getDialog().isShowing());
        return fragment.getView();
    }

    private static void assertWeather(MainActivity main, View dialog) {
        // These are the values expected from the data set download() prepares. Index 112 is shown
        // with the status slightlyUnhealthy and the icon gv0913, and the two pollutant icons are
        // yellow and orange.
        assertEquals("112", text(dialog, R.id.psiValueTextView));
        assertEquals("1403/02/15 15:00", text(dialog, R.id.psiDateTextView));
        assertEquals(main.getString(R.string.slightlyUnhealthy), text(dialog, R.id.psiStatusTextView));
        assertEquals("24", text(dialog, R.id.temperatureValueTextView));
        assertEquals("12", text(dialog, R.id.windValueTextView));
        assertEquals("29", text(dialog, R.id.maxValueTextView));
        assertEquals("18", text(dialog, R.id.minValueTextView));
        assertEquals("15", text(dialog, R.id.forecastWindValueTextView));
        assertEquals(R.drawable.gv0913, icon(dialog, R.id.psiIcon));
        assertEquals(R.drawable.yellow, icon(dialog, R.id.pollutantIconA));
        assertEquals(R.drawable.orange, icon(dialog, R.id.pollutantIconB));
    }

    private static String share(MainActivity main) {
        // Presses share, unwraps the ACTION_CHOOSER intent to the ACTION_SEND intent inside it,
        // and returns that intent's EXTRA_TEXT. Each call consumes one started intent.
        main.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static int icon(View root, int id) {
        // Robolectric's shadow reports the resource id the drawable was created from, so icons
        // compare as ints such as R.drawable.yellow.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
