/*
 * View model over one fixed Spedition: model() emits a single CurrentMooveModel built from it and
 * completes, and each tap() pushes the spedition into a BehaviorSubject, so listenForTaps()
 * subscribers also receive the latest earlier tap.
 */
package com.lordemex.moover.dashboard.list.dashViews.mooveView;

import com.lordemex.model.Spedition;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public class InMemoryMooveViewModel implements MooveViewModel {
    private Spedition spedition;
    private Subject<Spedition, Spedition> subject = BehaviorSubject.create();

    public InMemoryMooveViewModel(Spedition spedition) {
        this.spedition = spedition;
    }

    @Override
    public Observable<CurrentMooveModel> model() {
        return Observable.just(new CurrentMooveModel(spedition));
    }

    @Override
    public Observable<Spedition> listenForTaps() {
        return subject.asObservable();
    }

    @Override
    public void tap() {
        subject.onNext(spedition);
    }
}
