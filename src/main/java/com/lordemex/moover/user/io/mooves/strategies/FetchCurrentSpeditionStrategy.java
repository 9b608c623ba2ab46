/*
 * Emits the current spedition through an Observable; takes no arguments.
 */
package com.lordemex.moover.user.io.mooves.strategies;

import com.lordemex.model.Spedition;

import rx.Observable;

public interface FetchCurrentSpeditionStrategy {
    public Observable<Spedition> fetchCurrentSpedition();
}
