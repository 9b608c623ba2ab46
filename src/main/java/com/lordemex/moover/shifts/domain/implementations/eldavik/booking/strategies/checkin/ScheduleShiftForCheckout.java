/*
 * Sets a windowed wake-up alarm that broadcasts to the check-out receiver when a shift ends, then
 * emits the shift and completes. The work happens on each subscription.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies.checkin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lordemex.moover.shifts.domain.booking.model.BookedShift;
import com.lordemex.moover.shifts.domain.implementations.eldavik.current.strategies.checkOut.CheckOutBroadcastReceiver;

import java.util.Calendar;

import javax.inject.Inject;

import rx.Observable;

public class ScheduleShiftForCheckout {

    private Context context;

    @Inject
    public ScheduleShiftForCheckout(Context context) {
        this.context = context;
    }

    public Observable<BookedShift> scheduleForCheckout(final BookedShift shift) {
        return Observable.create(subscriber -> {
            Intent alarmIntent = new Intent(context, CheckOutBroadcastReceiver.class);
            // The request code is this instance's hash, so repeated calls on one scheduler yield
            // the same PendingIntent and the newer alarm replaces the earlier one. This intent
            // carries no shift id.
            PendingIntent piTemp = PendingIntent.getBroadcast(context, hashCode(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // alarm window spans from the shift end to five minutes after it
            Calendar lowerMargin = shift.endTime();
            // Cloned so that adding five minutes leaves the shift's end time untouched.
            Calendar higherMargin = (Calendar) lowerMargin.clone();
            higherMargin.add(Calendar.MINUTE, 5);
            manager.setWindow(AlarmManager.RTC_WAKEUP, lowerMargin.getTimeInMillis(), higherMargin.getTimeInMillis() - lowerMargin.getTimeInMillis(), piTemp);
            subscriber.onNext(shift);
            subscriber.onCompleted();
        });
    }
}
