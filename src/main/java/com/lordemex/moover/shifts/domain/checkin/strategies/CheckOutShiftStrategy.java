/*
 * Declares checking out of the current shift, emitting a Boolean result.
 */
package com.lordemex.moover.shifts.domain.checkin.strategies;

import rx.Observable;

public interface CheckOutShiftStrategy {

    Observable<Boolean> checkOut();
}
