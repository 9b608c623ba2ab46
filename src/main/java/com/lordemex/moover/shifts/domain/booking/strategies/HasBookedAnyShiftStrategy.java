/*
 * Declares a check, by user id, of whether any shift is booked.
 */
package com.lordemex.moover.shifts.domain.booking.strategies;

import rx.Observable;

public interface HasBookedAnyShiftStrategy {
    Observable<Boolean> hasShift(String userId);
}
