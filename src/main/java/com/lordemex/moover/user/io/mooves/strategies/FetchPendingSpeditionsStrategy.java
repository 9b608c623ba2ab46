/*
 * Emits pending speditions through one Observable, which may carry several items.
 */
package com.lordemex.moover.user.io.mooves.strategies;

import com.lordemex.model.Spedition;

import rx.Observable;

public interface FetchPendingSpeditionsStrategy {
    public Observable<Spedition> fetchPendingSpeditions();
}
