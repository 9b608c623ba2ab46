/*
 * Booking, acceptance-check and display-data contract that ShiftView drives through observables.
 */
package com.lordemex.moover.shifts.view.shiftView;

import com.lordemex.moover.shifts.domain.booking.model.BookedShift;

import rx.Observable;

public interface ShiftVM {
    Observable<BookedShift> registerUserToShift();
    Observable<Boolean> isShiftAccepted();
    IShiftModel model();
}
