/*
 * Repository contract used by the shift use cases: weekly shifts for a day and user, daily shifts,
 * update, and lookup by id.
 */
package com.domain;

import com.lordemex.model.Shift;

import java.util.Date;
import java.util.List;

import rx.Observable;

public interface ShiftRepository {

    Observable<List<Shift>> weeklyShifts(final Date day, final String userId);

    Observable<List<Shift>> dailyShifts(final Date day);

    Observable<Shift> updateShift(Shift shift);

    Observable<Shift> getShiftById(String shiftId);
}
