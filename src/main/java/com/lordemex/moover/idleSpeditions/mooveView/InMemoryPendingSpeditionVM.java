/*
 * Holds one moove already in memory; moove() emits it once and then completes, for each
 * subscriber.
 */
package com.lordemex.moover.idleSpeditions.mooveView;

import rx.Observable;

public class InMemoryPendingSpeditionVM implements IdleMooveViewModel {

    private IIdleMoove moove;

    public InMemoryPendingSpeditionVM(IIdleMoove moove) {
        this.moove = moove;
    }

    @Override
    public Observable<IIdleMoove> moove() {
        return Observable.just(moove);
    }
}
