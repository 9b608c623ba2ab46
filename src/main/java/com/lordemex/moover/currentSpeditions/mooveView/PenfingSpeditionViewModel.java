/*
 * Source of speditions for a view: moove() returns the Observable that views subscribe to.
 */
package com.lordemex.moover.currentSpeditions.mooveView;

import rx.Observable;

public interface PenfingSpeditionViewModel {

    public Observable<PendingSpedition> moove();
}
