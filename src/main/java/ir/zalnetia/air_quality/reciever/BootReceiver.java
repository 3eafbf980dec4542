/*
 * On any broadcast it receives, schedules UpdateService to start about 30 seconds later and then
 * repeat roughly every 15 minutes through AlarmManager.
 */
package ir.zalnetia.air_quality.reciever;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.zalnetia.air_quality.service.UpdateService;

import java.util.Calendar;

public class BootReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent) {
        Calendar calendar = Calendar.getInstance();
        // The first run is 30 seconds from now.
        calendar.add(Calendar.SECOND, 30);
        Intent serv_update_index = new Intent(context, UpdateService.class);
        // Request code 0 and flags 0 yield an equal PendingIntent each time, so a repeated
        // broadcast replaces the existing alarm rather than adding another.
        PendingIntent pintent_serv_update_index = PendingIntent.getService(context, 0, serv_update_index, 0);
        AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // 1000 * 60 * 15 = 900000 ms, which is 15 minutes. The system may shift inexact runs, and
        // RTC_WAKEUP wakes the device for them.
        alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 1000 * 60 * 15, pintent_serv_update_index);

    }
}
