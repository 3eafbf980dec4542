/*
 * Drives the info screen under Robolectric. The main screen's info button starts InfoActivity, and
 * each of its text links is clicked in turn: start() builds the activity the click asked for, and
 * the test then checks that activity's content and back button. A second test runs the admin login
 * dialog through login(). login() types a password, presses OK, waits for the check on AsyncTask's
 * pool to complete and returns whatever activity was started. AppRule's breakServer and goOffline
 * calls switch the later logins to their failure cases.
 */
package ir.zalnetia.air_quality.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.AppRule;
import ir.zalnetia.air_quality.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The info screen, opened from the main screen's info button, and the screens its links open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfoActivityTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void infoScreenOpensItsLinks() throws Exception {
        // The main screen is built from the intent AppRule.download() returns. Idling two seconds
        // of looper time runs the main-thread work scheduled within that time before the info
        // button is pressed.
        Activity main = Robolectric.buildActivity(MainActivity.class, AppRule.download()).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.btninfo).performClick();
        // A click only records the intent, and nothing is launched, so the test builds
        // InfoActivity itself from the recorded intent. getNextStartedActivity also removes the
        // intent from the queue.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        AppRule.savePicture(info, "info");

        info.findViewById(R.id.controlTextView).performClick();
        // start() consumes the intent each link click recorded, so the next getNextStartedActivity
        // on info sees only the following link's intent.
        Activity control = start(info, ControlActivity.class);
        AppRule.savePicture(control, "control");
        control.findViewById(R.id.btnBack).performClick();
        // finish() on a built activity only marks it as finishing, so isFinishing is how the back
        // button is verified.
        assertTrue(control.isFinishing());

        info.findViewById(R.id.shakhesTextView).performClick();
        Activity shakhes = start(info, ShakhesActivity.class);
        for (int id : new int[]{R.id.txtTitle, R.id.Daqiq, R.id.Daqiq_txt, R.id.pm_25_txt, R.id.pm_10_txt,
                R.id.Azen_txt, R.id.no_txt, R.id.Azhatt, R.id.co_txt, R.id.so_txt, R.id.o3_txt}) {
            // assertSame compares identity: every listed view must hold the very same Typeface
            // object as AppCons.TEXT_TYPEFACE. A separately created but equal typeface would fail.
            assertSame(AppCons.TEXT_TYPEFACE, ((TextView) shakhes.findViewById(id)).getTypeface());
        }
        AppRule.savePicture(shakhes, "shakhes");
        shakhes.findViewById(R.id.btnHelp).performClick();
        assertTrue(shakhes.isFinishing());

        info.findViewById(R.id.infoTextView).performClick();
        Activity pollutants = start(info, AlayandehInfoActivity.class);
        AppRule.savePicture(pollutants, "pollutants");
        ListView list = pollutants.findViewById(R.id.listView);
        // titles and icons are indexed by list position, and the two orders differ. For example,
        // position 1 expects the title alayandeh2 together with the icon ic_alayandeh7.
        int[] titles = {R.string.alayandeh1, R.string.alayandeh2, R.string.alayandeh3, R.string.alayandeh4,
                R.string.alayandeh5, R.string.alayandeh6};
        int[] icons = {R.drawable.ic_alayandeh2, R.drawable.ic_alayandeh7, R.drawable.ic_alayandeh3,
                R.drawable.ic_alayandeh4, R.drawable.ic_alayandeh6, R.drawable.ic_alayandeh5};
        assertEquals(6, list.getAdapter().getCount());
        for (int n = 0; n < 6; n++) {
            // This relies on all six rows being laid out after setup with the first row at the
            // top, so the child index equals the adapter position.
            View row = list.getChildAt(n);
            assertEquals(pollutants.getString(titles[n]), ((TextView) row.findViewById(R.id.title)).getText().toString());
            // Drawables loaded from one resource share a ConstantState, so comparing constant
            // states matches the expected resource without comparing bitmaps.
            assertSame(pollutants.getDrawable(icons[n]).getConstantState(),
                    ((ImageView) row.findViewById(R.id.icon)).getDrawable().getConstantState());
            // Clicking row n must start WebViewActivity loading asset page n. For example, row 3
            // loads page3.html.
            list.performItemClick(row, n, n);
            Activity page = start(pollutants, WebViewActivity.class);
            assertEquals("file:///android_asset/page" + n + ".html",
                    shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
            if (n == 0) AppRule.savePicture(page, "page0");
        }

        info.findViewById(R.id.rayTextView).performClick();
        Activity ray = start(info, RayActivity.class);
        AppRule.savePicture(ray, "ray");
        ray.findViewById(R.id.btnOpen).performClick();
        Intent view = shadowOf(ray).getNextStartedActivity();
        // The button's intent is a plain ACTION_VIEW of a fixed address, with no component, so the
        // system picks the app that opens it.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://www.company.example/"), view.getData());
        ray.findViewById(R.id.btnBack).performClick();
        assertTrue(ray.isFinishing());

        info.findViewById(R.id.backImageView).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void adminLoginChecksThePasswordTheServerHolds() throws Exception {
        // Built without an intent, since login needs only the submit button and its dialog.
        Activity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // A wrong password and an empty one both leave no started activity. Only the accepted
        // password starts ChartActivity.
        assertNull(login(info, "wrong"));
        assertNull(login(info, ""));
        Intent chart = login(info, "stub-admin-2024");
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());

        // no answer from the server: the progress dialog closes all the same (login checks it)
        app.breakServer();
        assertNull(login(info, "stub-admin-2024"));

        app.goOffline();
        // Offline, no activity starts and an alert with the Notconnected message stays showing.
        // login() skips its wait in this case unless a progress dialog came up.
        assertNull(login(info, "stub-admin-2024"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(info.getString(R.string.Notconnected), shadowOf(dialog).getMessage().toString());
    }

    /**
     * Enters PASSWORD in the info screen's admin login dialog and waits for the check; returns the
     * activity it started, or null.
     */
    static Intent login(Activity info, String password) throws InterruptedException {
        info.findViewById(R.id.submitButton).performClick();
        // The submit button must open the admin login AlertDialog. Its title identifies it before
        // the password is typed into its custom view, an EditText.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(info.getString(R.string.adminLoginMsg), shadowOf(dialog).getTitle().toString());
        ((EditText) shadowOf(dialog).getView()).setText(password);
        // AsyncTask.THREAD_POOL_EXECUTOR is cast to ThreadPoolExecutor to read its completed-task
        // count. The count is snapshotted before OK is pressed, so the check counts as done once
        // the count moves past that snapshot, whatever ran earlier in the test.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long done = tasks.getCompletedTaskCount();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click's main-thread work, such as showing a progress dialog, before the latest
        // dialog is inspected.
        shadowOf(getMainLooper()).idle();
        if (ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog) {
            // Polls every 50 ms for at most 300 tries, about 15 seconds. It then idles the looper
            // so the task's result is handled on the main thread, where the progress dialog must
            // have been dismissed.
            for (int i = 0; i < 300 && tasks.getCompletedTaskCount() == done; i++) Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
            assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        }
        // null when the check started nothing; otherwise the started intent, which is removed from
        // the queue.
        return shadowOf(info).getNextStartedActivity();
    }

    /** Starts the activity that FROM started last, checking it is of class CLS. */
    private static Activity start(Activity from, Class<? extends Activity> cls) {
        // The returned intent is removed from the queue, so each call checks a fresh start and not
        // a leftover one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        Activity next = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs work the new activity posted during setup before the caller inspects it.
        shadowOf(getMainLooper()).idle();
        return next;
    }
}
