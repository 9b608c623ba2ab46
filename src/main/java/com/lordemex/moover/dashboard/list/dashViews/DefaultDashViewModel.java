/*
 * View model with no data: model() completes at once without items, and each tap() emits an empty
 * string to the tap stream.
 */
package com.lordemex.moover.dashboard.list.dashViews;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class DefaultDashViewModel implements DashViewModel<String, Object> {

    /**
     * A PublishSubject, so only subscribers already listening when tap() runs see the event.
     */
    private Subject<String, String> subject = PublishSubject.create();

    @Override
    public Observable<String> listenForTaps() {
        return subject.asObservable();
    }

    @Override
    public void tap() {
        subject.onNext("");
    }

    @Override
    public Observable<Object> model() {
        return Observable.empty();
    }
}
