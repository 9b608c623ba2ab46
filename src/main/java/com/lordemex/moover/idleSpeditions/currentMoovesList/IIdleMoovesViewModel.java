/*
 * The idle mooves list logic: a stream of mooves to show, a way to open one, and a stream of
 * mooves the screen should act on.
 */
package com.lordemex.moover.idleSpeditions.currentMoovesList;

import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.lordemex.moover.idleSpeditions.mooveView.IIdleMoove;

import rx.Observable;

public interface IIdleMoovesViewModel {
    @RxLogObservable
    Observable<IIdleMoove> mooves();

    void openMoove(IIdleMoove moove);

    Observable<IIdleMoove> listenForMoovesToView();
}
