/*
 * Runs on each tick of the repeating reminder alarm for a shift. It clears the shift's current
 * notification and asks the server, through the user's check-in manager, whether the user has
 * checked in. It then either cancels the alarm or posts a late-shift notification. Tapping that
 * notification sends the shift id to CheckInBroadcastReceiver. The alarm it cancels is the one set
 * by CheckInNotificationSchedulerReceiver, matched by the same request code and target.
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

import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;

public class CheckInEnsurerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String shiftId = intent.getStringExtra("shiftId");
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications for a shift are keyed by shiftId.hashCode(), the same id used when
        // posting. This call removes whichever reminder is showing before the code decides what to
        // show next.
        mNotificationManager.cancel(shiftId.hashCode());
        LordemexApp lordemexApp = LordemexApp.get(context);
        lordemexApp.getComponent().userComponent().eldaVikUserManager().getCurrentUser()
                .flatMap(user ->
                        lordemexApp.getShiftComponent(user)
                                .checkInManager()
                                .hasCheckedIn())
                .subscribe(checkedIn -> {
                    // Stop the repeating check once the user has checked in, otherwise remind again
                    if (checkedIn) {
                        cancelAlarm(context, shiftId);
                    } else {
                        remindUser(context, shiftId, mNotificationManager);
                    }
                }, throwable -> {
                    // Leave things as they are; the repeating alarm asks again on its next run
                });
    }

    private void cancelAlarm(Context context, String shiftId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, CheckInEnsurerBroadcastReceiver.class);
        alarmIntent.putExtra("shiftId", shiftId);
        // PendingIntent matching compares request code and intent target, not extras. Reusing the
        // scheduler's "ensurer" request code and receiver class therefore yields the same
        // PendingIntent, which lets cancel stop that alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, "ensurer".hashCode(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }

    private void remindUser(Context context, String shiftId, NotificationManager mNotificationManager) {
        Intent checkInIntent = new Intent(context, CheckInBroadcastReceiver.class);
        checkInIntent.putExtra("shiftId", shiftId);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, so the tap
        // always carries the latest shift id.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, hashCode(), checkInIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.app_icon)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                        .setContentTitle("Sei in ritardo per il tuo turno!")
                        .setStyle(new NotificationCompat.BigTextStyle().bigText("Clicca qui per cominciare!"))
                        .setContentText("Clicca qui per cominciare!");
        mBuilder.setContentIntent(contentIntent);
        // Posting under shiftId.hashCode() replaces any notification for the same shift instead of
        // stacking a second one.
        mNotificationManager.notify(shiftId.hashCode(), mBuilder.build());
    }
}
