/*
 * Schedules a wake-up broadcast to the check-in receiver within the shift's margin window, then
 * emits the shift and completes once the alarm is set.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.checkin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lordemex.moover.shifts.domain.booking.model.BookedShift;
import com.lordemex.moover.shifts.domain.implementations.eldavik.current.strategies.checkIn.CheckInNotificationSchedulerReceiver;

import javax.inject.Inject;

import rx.Observable;

public class ScheduleShiftForCheckin {

    private Context context;

    @Inject
    public ScheduleShiftForCheckin(Context context) {
        this.context = context;
    }

    public Observable<BookedShift> scheduleShift(final BookedShift shift) {
        // The alarm is set each time the result is subscribed to, not when scheduleShift is
        // called.
        return Observable.create(subscriber -> {
            Intent alarmIntent = new Intent(context, CheckInNotificationSchedulerReceiver.class);
            alarmIntent.putExtra("shiftId", shift.id());

            // Inside the lambda, hashCode() is this scheduler's, so every shift scheduled through
            // one instance shares the request code. With FLAG_UPDATE_CURRENT the newest shiftId
            // extra replaces the older one, and the new alarm replaces the previous one.
            PendingIntent piTemp = PendingIntent.getBroadcast(context, hashCode(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            manager.setWindow(AlarmManager.RTC_WAKEUP, shift.lowerMargin().getTimeInMillis(), shift.higherMargin().getTimeInMillis() - shift.lowerMargin().getTimeInMillis(), piTemp);
            subscriber.onNext(shift);
            subscriber.onCompleted();
        });
    }
}
