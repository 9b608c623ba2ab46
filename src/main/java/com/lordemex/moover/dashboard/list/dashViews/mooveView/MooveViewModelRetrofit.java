/*
 * View model for the user's first pending moove: model() maps it to a CurrentMooveModel, and tap()
 * subscribes again and passes it to listenForTaps() listeners through a BehaviorSubject that
 * replays the latest one.
 */
package com.lordemex.moover.dashboard.list.dashViews.mooveView;

import com.lordemex.model.Spedition;
import com.lordemex.moover.user.IUser;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public class MooveViewModelRetrofit implements MooveViewModel {
    private Observable<Spedition> firstPendingMoove;
    private Subject<Spedition, Spedition> subject = BehaviorSubject.create();
    private IUser user;

    public MooveViewModelRetrofit(IUser user) {
        this.user = user;
        // first() errors when pendingMooves completes empty; tap() swallows that error, so it
        // emits nothing.
        this.firstPendingMoove = user.pendingMooves().first();
    }

    @Override
    public Observable<CurrentMooveModel> model() {
        return firstPendingMoove.map(spedition -> new CurrentMooveModel(spedition));
    }

    @Override
    public Observable<Spedition> listenForTaps() {
        return subject.asObservable();
    }

    @Override
    public void tap() {
        firstPendingMoove.subscribe(subject::onNext, throwable -> { });
    }
}
