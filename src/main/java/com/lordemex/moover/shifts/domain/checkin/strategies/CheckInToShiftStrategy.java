/*
 * Declares checking in to the shift with the given id, emitting the resulting CurrentShift.
 */
package com.lordemex.moover.shifts.domain.checkin.strategies;

import com.lordemex.moover.shifts.domain.checkin.model.CurrentShift;

import rx.Observable;

public interface CheckInToShiftStrategy {
    Observable<CurrentShift> checkInToShift(String shiftId);
}
