/*
 * Adds the user to the caller's shift at once, then returns the repository's updateShift
 * Observable, so the added user stays on the shift even if that Observable is never subscribed or
 * fails.
 */
package com.domain.usecases;

import com.domain.ShiftRepository;
import com.lordemex.model.Shift;

import rx.Observable;

public class SignToShiftController implements SignToShift {
    ShiftRepository repository;

    public SignToShiftController(ShiftRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<Shift> sign(String user, Shift shift) {
        shift.addUser(user);
        return repository.updateShift(shift);
    }
}
