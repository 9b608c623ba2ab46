/*
 * Logout contract whose Observable emits a result of the data-source-specific type T.
 */
package com.lordemex.moover.user.management.strategies;

import rx.Observable;

public interface LogOutStrategy<T> {

    Observable<T> logOut();
}
