/*
 * Use-case contract that signs a user onto a shift and returns an Observable of the shift.
 */
package com.domain.usecases;

import com.lordemex.model.Shift;

import rx.Observable;

public interface SignToShift {

    Observable<Shift> sign(String user, Shift shift);
}
