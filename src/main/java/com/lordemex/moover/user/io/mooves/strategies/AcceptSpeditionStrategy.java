/*
 * Accepts a spedition for a user, by object or by id, as an Observable.
 */
package com.lordemex.moover.user.io.mooves.strategies;

import com.lordemex.model.Spedition;

import rx.Observable;

public interface AcceptSpeditionStrategy {
    public Observable<Spedition> acceptSpedition(String userId, Spedition spedition);

    public Observable<Spedition> acceptSpedition(String userId, String id);
}
