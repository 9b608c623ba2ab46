/*
 * Declares how the current shift is obtained, emitted as a CurrentShift.
 */
package com.lordemex.moover.shifts.domain.checkin.strategies;

import com.lordemex.moover.shifts.domain.checkin.model.CurrentShift;

import rx.Observable;

public interface CurrentShiftStrategy {
    Observable<CurrentShift> currentShift();
}
