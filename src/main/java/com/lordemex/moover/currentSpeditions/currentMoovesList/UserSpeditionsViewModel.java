/*
 * Moves view model for a user: maps each of the user's pending moves to a displayable move, and
 * relays opened moves to listeners through a subject.
 */
package com.lordemex.moover.currentSpeditions.currentMoovesList;

import com.lordemex.moover.currentSpeditions.mooveView.CurrentSpedition;
import com.lordemex.moover.currentSpeditions.mooveView.PendingSpedition;
import com.lordemex.moover.user.IUser;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class UserSpeditionsViewModel implements CurrentMoovesViewModel {

    private IUser user;
    /**
     * Publish subject: a listener only gets moves opened after it subscribed, and nothing is
     * replayed.
     */
    private Subject<PendingSpedition, PendingSpedition> subject = PublishSubject.create();

    public UserSpeditionsViewModel(IUser user) {
        this.user = user;
    }

    @Override
    public Observable<PendingSpedition> mooves() {
        return user.pendingMooves().<PendingSpedition>map(CurrentSpedition::new);
    }

    @Override
    public void openMoove(PendingSpedition spedition) {
        // Each open is pushed straight to current listeners of listenForMoovesToView; with none
        // subscribed, the move is dropped.
        subject.onNext(spedition);
    }

    @Override
    public Observable<PendingSpedition> listenForMoovesToView() {
        return subject.asObservable();
    }
}
