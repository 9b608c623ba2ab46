/*
 * Declares the check-in operations: whether the user is checked in, checking in to a shift by id,
 * reading the current shift, and checking out. Each returns an Observable.
 */
package com.lordemex.moover.shifts.domain.checkin;

import com.lordemex.moover.shifts.domain.checkin.model.CurrentShift;

import rx.Observable;

public interface ShiftCheckinManager {
    Observable<Boolean> hasCheckedIn();

    Observable<CurrentShift> checkInToShift(String shiftId);

    Observable<CurrentShift> currentShift();

    Observable<Boolean> checkOut();
}
