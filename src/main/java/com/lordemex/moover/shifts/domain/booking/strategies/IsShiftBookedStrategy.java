/*
 * Declares a check, emitted as a Boolean, of whether the given blueprint's shift is booked.
 */
package com.lordemex.moover.shifts.domain.booking.strategies;

import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;

import rx.Observable;

public interface IsShiftBookedStrategy {
    Observable<Boolean> isShiftBooked(ShiftBlueprint shiftBlueprint);
}
