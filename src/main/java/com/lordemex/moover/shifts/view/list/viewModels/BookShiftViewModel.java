/*
 * View model for shifts that can still be booked, taking both the user and the shift list from the
 * booking manager given at construction.
 */
package com.lordemex.moover.shifts.view.list.viewModels;

import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.lordemex.moover.shifts.domain.booking.ShiftBookingManager;
import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;
import com.lordemex.moover.user.IUser;

import java.util.List;

import rx.Observable;

public class BookShiftViewModel extends AbstractShiftViewModel{

    private ShiftBookingManager shiftManager;

    public BookShiftViewModel(ShiftBookingManager shiftManager) {
        this.shiftManager = shiftManager;
    }


    @Override
    public IUser getUser() {
        return shiftManager.user();
    }

    /**
     * Frodo's annotation logs the events of the returned Observable.
     */
    @RxLogObservable
    @Override
    public Observable<List<ShiftBlueprint>> getShifts() {
        return shiftManager.availableShifts();
    }
}
