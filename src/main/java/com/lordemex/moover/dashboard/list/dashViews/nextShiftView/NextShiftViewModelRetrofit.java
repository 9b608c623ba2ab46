/*
 * Fetches the next booked shift through the booking manager and shares that result. model maps it
 * to a NextShiftModel for display, and tap re-emits the same shift into a subject that
 * listenForTaps exposes.
 */
package com.lordemex.moover.dashboard.list.dashViews.nextShiftView;

import com.lordemex.moover.shifts.domain.booking.ShiftBookingManager;
import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public class NextShiftViewModelRetrofit implements NextShiftViewModel {

    private ShiftBookingManager bookingManager;
    /**
     * BehaviorSubject replays the latest tapped shift to each new tap listener.
     */
    private Subject<ShiftBlueprint, ShiftBlueprint> subject = BehaviorSubject.create();
    private Observable<ShiftBlueprint> nextShift;

    public NextShiftViewModelRetrofit(ShiftBookingManager bookingManager) {
        this.bookingManager = bookingManager;
        // cache() lets the first subscriber start the request and replays its items to later ones,
        // so model and tap see the same shift without asking again.
        nextShift = bookingManager.nextBookedShift().cache();
    }

    @Override
    public Observable<NextShiftModel> model() {
        return nextShift.map(new Func1<ShiftBlueprint, NextShiftModel>() {
            @Override
            public NextShiftModel call(ShiftBlueprint shift) {
                return new NextShiftModel(shift);
            }
        });
    }

    @Override
    public Observable<ShiftBlueprint> listenForTaps() {
        return subject.asObservable();
    }

    @Override
    public void tap() {
        // Errors are swallowed here, so a tap after a failed lookup emits nothing to tap
        // listeners.
        nextShift.subscribe(subject::onNext, throwable -> { });
    }
}
