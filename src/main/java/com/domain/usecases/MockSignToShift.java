/*
 * Adds the user to the given shift in place and emits that same shift, with no repository
 * involved.
 */
package com.domain.usecases;

import com.lordemex.model.Shift;

import rx.Observable;

public class MockSignToShift implements SignToShift {
    @Override
    public Observable<Shift> sign(String user, Shift shift) {
        shift.addUser(user);
        return Observable.just(shift);
    }
}
