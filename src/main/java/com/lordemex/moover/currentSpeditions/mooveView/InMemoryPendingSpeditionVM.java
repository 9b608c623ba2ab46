/*
 * View model that wraps one ready PendingSpedition: moove() emits it once and then completes, so a
 * subscribing view binds exactly once.
 */
package com.lordemex.moover.currentSpeditions.mooveView;

import rx.Observable;

public class InMemoryPendingSpeditionVM implements PenfingSpeditionViewModel {

    private PendingSpedition pendingSpedition;

    public InMemoryPendingSpeditionVM(PendingSpedition pendingSpedition) {
        this.pendingSpedition = pendingSpedition;
    }

    @Override
    public Observable<PendingSpedition> moove() {
        return Observable.just(pendingSpedition);
    }
}
