/*
 * Wraps the checkin manager's current-shift stream with cache(), so the source is subscribed once
 * and its items replay to model() and to every tap().
 */
package com.lordemex.moover.dashboard.list.dashViews.currentShift;

import com.lordemex.moover.shifts.domain.checkin.ShiftCheckinManager;
import com.lordemex.moover.shifts.domain.checkin.model.CurrentShift;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class CurrentShiftViewModelRetrofit implements CurrentShiftViewModel {

    private Subject<CurrentShift, CurrentShift> shiftCurrentShiftSubject = PublishSubject.create();
    private Observable<CurrentShift> model;

    public CurrentShiftViewModelRetrofit(ShiftCheckinManager checkinManager) {
        this.model = checkinManager.currentShift().cache();
    }

    @Override
    public Observable<CurrentShift> listenForTaps() {
        return shiftCurrentShiftSubject.asObservable();
    }

    @Override
    public void tap() {
        // Each tap re-emits the cached shift on the tap stream; errors are dropped here.
        model.subscribe(shiftCurrentShiftSubject::onNext, throwable -> {});
    }

    @Override
    public Observable<CurrentShiftModel> model() {
        // Each shift becomes a CurrentShiftModel for display.
        return model.map((shift)->new CurrentShiftModel(shift));
    }
}
