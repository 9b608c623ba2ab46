/*
 * Declares one way to book a shift: given a blueprint, it emits the resulting BookedShift through
 * an Observable.
 */
package com.lordemex.moover.shifts.domain.booking.strategies;

import com.lordemex.moover.shifts.domain.booking.model.BookedShift;
import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;

import rx.Observable;

public interface BookShiftStrategy {

    Observable<BookedShift> bookShift(ShiftBlueprint shiftBlueprint);
}
