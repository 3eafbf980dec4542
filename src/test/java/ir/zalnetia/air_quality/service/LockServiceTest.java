/*
 * Creates LockService and starts it once through Robolectric's ServiceController, then uses the
 * shadow WindowManager to require exactly one added view with TYPE_SYSTEM_ERROR params. Clicking
 * that view's close button must make the service stop itself, and destroying the service must
 * leave no view attached.
 */
package ir.zalnetia.air_quality.service;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import ir.zalnetia.air_quality.AppRule;
import ir.zalnetia.air_quality.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * LockService, which nothing in the app starts: started by intent, it shows the lock_screen
 * overlay until its close button stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void overlayStaysUntilCloseStopsTheService() {
        Context context = RuntimeEnvironment.getApplication();
        ServiceController<LockService> controller = Robolectric.buildService(LockService.class,
                new Intent(context, LockService.class)).create().startCommand(0, 1);
        ShadowWindowManagerImpl wm = Shadow.extract(controller.get().getSystemService(Context.WINDOW_SERVICE));
        List<View> views = wm.getViews();
        assertEquals(1, views.size());
        assertEquals(0x7f030018, R.layout.lock_screen);
        assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                ((WindowManager.LayoutParams) views.get(0).getLayoutParams()).type);

        // performClick runs the close listener synchronously. stopSelf is only recorded by the
        // shadow and does not destroy the service, which is why destroy() is called explicitly
        // below.
        views.get(0).findViewById(R.id.close).performClick();
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        // No views after destroy() shows the overlay is removed in onDestroy; removal on the click
        // alone is not checked.
        assertEquals(0, wm.getViews().size());
    }
}
