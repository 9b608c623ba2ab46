/*
 * Contract for shift data sources, returning each range query, per-day lookup, update or id lookup
 * as an RxJava Observable.
 */
package com.domain;

import com.lordemex.model.Shift;

import java.util.Date;
import java.util.List;

import rx.Observable;

public interface ShiftDataStore {
    Observable<List<Shift>> getShiftsBetweenDates(Date from, Date to, String user);

    Observable<List<Shift>> getShiftsOf(Date day);

    Observable<Shift> updateShift(Shift shift);

    Observable<Shift> getShiftById(String id);
}
