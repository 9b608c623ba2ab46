/*
 * Builds a reusable transformer, applied with Observable.compose, that subscribes on the given
 * scheduler and delivers results on the Android main thread.
 */
package com.lordemex.moover;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public class RxTransformers {
    public static  <T> Observable.Transformer<T, T> applySchedulers(Scheduler backgroundScheduler) {
        return observable -> observable
                .subscribeOn(backgroundScheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
