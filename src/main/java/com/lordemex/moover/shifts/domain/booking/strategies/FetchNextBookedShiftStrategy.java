/*
 * Declares how the next booked shift for a given user id is fetched as a blueprint.
 */
package com.lordemex.moover.shifts.domain.booking.strategies;

import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;

import rx.Observable;

public interface FetchNextBookedShiftStrategy {

    Observable<ShiftBlueprint> fetchNextShift(String userId);
}
