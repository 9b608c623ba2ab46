/*
 * Contract for a list screen: a stream of pending moves to show, and a way to report and hear
 * which one was opened.
 */
package com.lordemex.moover.currentSpeditions.currentMoovesList;

import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.lordemex.moover.currentSpeditions.mooveView.PendingSpedition;

import rx.Observable;

public interface CurrentMoovesViewModel {
    @RxLogObservable Observable<PendingSpedition> mooves();
    Observable<PendingSpedition> listenForMoovesToView();
    void openMoove(PendingSpedition spedition);
}
