/*
 * Fires when a shift is about to start. It posts a notification whose tap broadcasts the shift id
 * to CheckInBroadcastReceiver to check in. It then schedules a repeating alarm that calls
 * CheckInEnsurerBroadcastReceiver to keep checking whether the user has checked in. The ensurer
 * uses the same notification id and alarm request code, which lets it replace the notification and
 * cancel the alarm.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.current.strategies.checkIn;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.lordemex.moover.R;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class CheckInNotificationSchedulerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent checkInIntent = new Intent(context, CheckInBroadcastReceiver.class);
        String shiftId = intent.getStringExtra("shiftId");
        checkInIntent.putExtra("shiftId", shiftId);
        // The tap target carries the shift id as an extra; FLAG_UPDATE_CURRENT refreshes the
        // extras of a matching existing PendingIntent.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, hashCode(), checkInIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.app_icon)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                        .setContentTitle("Sta per iniziare il tuo turno!")
                        .setStyle(new NotificationCompat.BigTextStyle().bigText("Clicca qui per cominciare!"))
                        .setContentText("Clicca qui per cominciare!");
        mBuilder.setContentIntent(contentIntent);
        // Keyed by shiftId.hashCode(), so the ensurer can cancel or replace this same
        // notification.
        mNotificationManager.notify(shiftId.hashCode(), mBuilder.build());
        setEnsurerSchedule(context, shiftId);
    }

    // Checks every five minutes, starting in five minutes, whether the user has checked in
    private void setEnsurerSchedule(Context context, String shiftId) {
        Intent alarmIntent = new Intent(context, CheckInEnsurerBroadcastReceiver.class);
        alarmIntent.putExtra("shiftId", shiftId);
        // The fixed request code means a later shift's schedule reuses this PendingIntent and,
        // with FLAG_UPDATE_CURRENT, overwrites its shift id. Setting a repeating alarm with the
        // same PendingIntent replaces the old one, so only one ensurer alarm exists at a time.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, "ensurer".hashCode(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar lowendTime = Calendar.getInstance();
        lowendTime.add(Calendar.MINUTE, 5);
        // For example, triggered at 09:00, the first check runs at 09:05 and then every five
        // minutes; RTC_WAKEUP wakes the device for each run.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, lowendTime.getTimeInMillis(), TimeUnit.MINUTES.toMillis(5), pendingIntent);
    }
}
