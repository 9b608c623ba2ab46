/*
 * Serves shifts for ShiftDataStore without any backend: each public method computes its value
 * eagerly when called, not on subscribe, and wraps it in a single-emission Observable with
 * Observable.just. Reads go through private helpers, while updateShift stores nothing and emits
 * the given shift back.
 */
package com.domain;

import com.lordemex.model.Shift;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class MockShiftDataStore implements ShiftDataStore {
    @Override
    public Observable<List<Shift>> getShiftsBetweenDates(final Date from, final Date to, final String user) {
        return Observable.just(generateShifts(from, to, user));
    }

    private List<Shift> generateShifts(Date from, Date to, String user) {
        List<Shift> shifts = new ArrayList<>();

        return null;
    }

    @Override
    public Observable<List<Shift>> getShiftsOf(final Date day) {
        return Observable.just(shiftsOf(day));
    }

    private List<Shift> shiftsOf(Date day) {
        return null;

    }

    @Override
    public Observable<Shift> updateShift(final Shift shift) {
        return Observable.just(shift);
    }

    @Override
    public Observable<Shift> getShiftById(final String id) {
        return Observable.just(generateShift(id));
    }

    private Shift generateShift(String id) {

        return null;
    }
}
