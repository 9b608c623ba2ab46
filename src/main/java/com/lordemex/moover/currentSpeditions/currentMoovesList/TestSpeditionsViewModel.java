/*
 * Fixed sample model: lists three sample moves, ignores opened moves and never reports any move to
 * view.
 */
package com.lordemex.moover.currentSpeditions.currentMoovesList;

import com.lordemex.moover.currentSpeditions.mooveView.PendingSpedition;
import com.lordemex.moover.currentSpeditions.mooveView.TestSpedition;

import rx.Observable;

public class TestSpeditionsViewModel implements CurrentMoovesViewModel {
    @Override public Observable<PendingSpedition> mooves() {
        return Observable.just(new TestSpedition(), new TestSpedition(), new TestSpedition());
    }

    @Override public void openMoove(PendingSpedition moove) {

    }

    @Override
    public Observable<PendingSpedition> listenForMoovesToView() {
        return Observable.empty();
    }
}
