/*
 * Adapts one ShiftBlueprint and a ShiftBookingManager to the ShiftVM contract that ShiftView uses.
 * Booking and the acceptance check are passed straight to the manager for this shift. Each booking
 * call also records an analytics event first.
 */
package com.lordemex.moover.shifts.view.shiftView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.lordemex.moover.shifts.domain.booking.ShiftBookingManager;
import com.lordemex.moover.shifts.domain.booking.model.BookedShift;
import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;

import rx.Observable;

public class ShiftViewModel implements ShiftVM {

    private ShiftBlueprint shift;
    private ShiftBookingManager manager;

    public ShiftViewModel(ShiftBlueprint shift, ShiftBookingManager manager){
        this.shift = shift;
        this.manager = manager;
    }

    @Override
    @RxLogObservable
    public Observable<BookedShift> registerUserToShift(){
        // The event is logged when the observable is requested, before anyone subscribes, so it is
        // recorded even if the booking later fails. Its shift attribute joins the working day and
        // time with no separator.
        logShift();
        return manager.bookShift(shift);
    }

    private void logShift() {
        Answers.getInstance().logCustom(new CustomEvent("Shift booked")
               .putCustomAttribute("Shift:", shift.getWorkingDay()+shift.getTime())
               .putCustomAttribute("manager:", manager.user().id()));
    }

    @Override
    @RxLogObservable
    public Observable<Boolean> isShiftAccepted(){
        return manager.isShiftBooked(shift);
    }

    @Override
    @RxLogObservable
    public IShiftModel model(){
        // Returns a new ShiftBlueprint built from the stored one on every call, not the stored
        // instance itself.
        return new ShiftBlueprint(shift);
    }
}
