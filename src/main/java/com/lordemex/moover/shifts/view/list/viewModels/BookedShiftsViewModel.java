/*
 * View model for the user's booked shifts, reading the user and the booked shift blueprints from
 * the booking manager passed in.
 */
package com.lordemex.moover.shifts.view.list.viewModels;

import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.lordemex.moover.shifts.domain.booking.ShiftBookingManager;
import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;
import com.lordemex.moover.user.IUser;

import java.util.List;

import rx.Observable;

public class BookedShiftsViewModel extends AbstractShiftViewModel {

    private ShiftBookingManager manager;

    public BookedShiftsViewModel(ShiftBookingManager manager) {
        this.manager = manager;
    }

    @Override
    public IUser getUser() {
        return manager.user();
    }


    /**
     * Frodo's annotation logs the events of the returned Observable.
     */
    @RxLogObservable
    @Override
    public Observable<List<ShiftBlueprint>> getShifts() {
        return manager.bookedShiftsBlueprints();
    }
}
