/*
 * Turns WeldaTor status callbacks into events on one RxJava subscriber: ready emits true, stopped
 * completes, and not-started emits false and then completes.
 */
package com.lordemex.moover.weldator.listeners;

import com.weldator.android.WeldaTor;

import rx.Subscriber;

public class ReactiveWeldaTorStatusListener implements WeldaTor.IStatusListener{

    private Subscriber<? super Boolean> subscriber;

    public ReactiveWeldaTorStatusListener(Subscriber<? super Boolean> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onServiceReady() {
        // Emits without completing, so the stream stays open until onServiceStopped.
        subscriber.onNext(true);
    }

    @Override
    public void onServiceStopped() {
        subscriber.onCompleted();
    }

    @Override
    public void onServiceNotStarted() {
        subscriber.onNext(false);
        subscriber.onCompleted();
    }
}
