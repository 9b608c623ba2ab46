/*
 * Declares how available shifts are fetched, emitted one ShiftBlueprint at a time rather than as a
 * list.
 */
package com.lordemex.moover.shifts.domain.booking.strategies;

import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;

import rx.Observable;

public interface FetchAvailableShiftsStrategy {

    Observable<ShiftBlueprint> availableShifts();
}
