package com.lordemex.moover.user.management.strategies;

import rx.Observable;

/**
 * T is the reset result type chosen by each implementing source.
 */
public interface ResetPasswordStrategy<T> {

    /**
     * Method to reset the user's password
     *
     * @param email of the user
     * @return an rx.Observable with the result of the reset
     */
    Observable<T> resetPassword(String email);
}
