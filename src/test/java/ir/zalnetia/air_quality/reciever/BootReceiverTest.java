/*
 * Sends ACTION_BOOT_COMPLETED twice and drains the main looper after each, so the receiver really
 * runs. It then inspects the shadow AlarmManager to require exactly one repeating RTC_WAKEUP alarm
 * whose PendingIntent starts UpdateService.
 */
package ir.zalnetia.air_quality.reciever;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import ir.zalnetia.air_quality.AppRule;
import ir.zalnetia.air_quality.service.UpdateService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After boot the update service is scheduled: first in 30 s, then every 15 minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void bootSchedulesTheUpdateService() {
        Application context = RuntimeEnvironment.getApplication();
        // now is read before the broadcast, so the expected first trigger is now + 30 000 ms. For
        // example, with now = 1 000 000 the assertion below accepts any trigger strictly between 1
        // 020 000 and 1 040 000.
        long now = System.currentTimeMillis();
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // In Robolectric, sendBroadcast only queues delivery on the main looper, so without idle()
        // the receiver would not have run before the next step.
        shadowOf(getMainLooper()).idle();
        // a second boot broadcast reuses the same PendingIntent: still one alarm
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // A count of 1 after two boots shows the second scheduling replaced the first alarm rather
        // than adding another.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(Math.abs(alarm.getTriggerAtMs() - (now + 30_000)) < 10_000);
        // 15 * 60 * 1000 = 900 000 ms between repeats.
        assertEquals(15 * 60 * 1000, alarm.getIntervalMs());
        ShadowPendingIntent operation = shadowOf(alarm.operation);
        // The PendingIntent must have been made for a service, not a broadcast or an activity.
        assertTrue(operation.isServiceIntent());
        assertEquals(UpdateService.class.getName(), operation.getSavedIntent().getComponent().getClassName());
    }
}
