/*
 * Turns fetched speditions into IIdleMoove items for a list, and relays the moove a user opens to
 * whoever listens. mooves() wraps each fetched spedition in an IdleMoove. openMoove pushes into a
 * PublishSubject that listenForMoovesToView exposes.
 */
package com.lordemex.moover.idleSpeditions.currentMoovesList;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.idleSpeditions.mooveView.IIdleMoove;
import com.lordemex.moover.idleSpeditions.mooveView.IdleMoove;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class IdleMoovesViewModel implements IIdleMoovesViewModel {

    /**
     * A PublishSubject replays nothing, so only subscribers present at a push receive it.
     */
    private Subject<IIdleMoove, IIdleMoove> subject = PublishSubject.create();
    private FetchIdleSpeditions usecase;

    public IdleMoovesViewModel(ApiComponent apiComponent) {
        usecase = new FetchIdleSpeditions(apiComponent);
    }

    @Override
    public Observable<IIdleMoove> mooves() {
        return usecase.fetchIdleSpeditions().map(IdleMoove::new);
    }

    @Override
    public void openMoove(IIdleMoove pendingSpedition) {
        subject.onNext(pendingSpedition);
    }

    @Override
    public Observable<IIdleMoove> listenForMoovesToView() {
        return subject.asObservable();
    }
}
