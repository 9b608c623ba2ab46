/*
 * Declares the shift booking operations, each returning an rx Observable: whether and which shifts
 * are booked, the next booked shift, the available shifts, and booking a shift from its blueprint.
 */
package com.lordemex.moover.shifts.domain.booking;

import com.lordemex.moover.shifts.domain.booking.model.BookedShift;
import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;
import com.lordemex.moover.user.IUser;

import java.util.List;

import rx.Observable;

public interface ShiftBookingManager {
    IUser user();

    Observable<Boolean> hasBookedShifts();

    Observable<BookedShift> bookShift(ShiftBlueprint shiftBlueprint);

    Observable<Boolean> isShiftBooked(ShiftBlueprint shiftBlueprint);

    Observable<ShiftBlueprint> nextBookedShift();

    Observable<List<ShiftBlueprint>> bookedShiftsBlueprints();

    Observable<List<ShiftBlueprint>> availableShifts();
}
