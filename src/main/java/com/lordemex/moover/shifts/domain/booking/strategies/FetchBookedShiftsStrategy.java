/*
 * Declares how the shifts booked by a given user id are fetched, emitted as a single list of
 * blueprints.
 */
package com.lordemex.moover.shifts.domain.booking.strategies;

import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;

import java.util.List;

import rx.Observable;

public interface FetchBookedShiftsStrategy {

    Observable<List<ShiftBlueprint>> bookedShiftsBlueprints(String userId);
}
