/*
 * Login contract offering a blocking logInSync that returns T and an Observable-based logIn
 * variant.
 */
package com.lordemex.moover.user.management.strategies;

import rx.Observable;

public interface LoginStrategy<T> {

    T logInSync(
        String login,
        String password
    );

    Observable<T> logIn(
        String login,
        String password
    );

}
