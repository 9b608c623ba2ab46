/*
 * Holds the latest name, surname and signature bytes in subjects fed by the registered streams. On
 * request, zips them into a Sign and passes it to the shipping signer. completeSign emits nothing
 * until every subject has received a value.
 */
package com.lordemex.moover.shipping.views.signing.viewmodel;

import com.lordemex.moover.shipping.views.signing.model.Sign;
import com.lordemex.moover.shipping.views.signing.model.SignShipping;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public class ShippingSignerViewModelImpl implements ShippingSignerViewModel {

    private SignShipping signShipping;
    private Subject<String, String> nameSubject = BehaviorSubject.create();
    private Subject<String, String> surnameSubject = BehaviorSubject.create();
    /**
     * Replay means the latest value counts even if it came before completeSign was subscribed.
     * After three strokes, only the third stroke's bytes are zipped.
     */
    private Subject<byte[], byte[]> signSubject = BehaviorSubject.create();

    public ShippingSignerViewModelImpl(final SignShipping signShipping) {
        this.signShipping = signShipping;
    }

    @Override
    public void registerSignObservable(final Observable<byte[]> sign) {
        // Each call adds another source feeding the same subject, so the newest emission from any
        // source wins.
        sign.subscribe(b -> signSubject.onNext(b));
    }

    @Override
    public void registerNameObservable(final Observable<String> name) {
        name.subscribe(s -> nameSubject.onNext(s));
    }

    @Override
    public void registerSurnameObservable(final Observable<String> surname) {
        surname.subscribe(s -> surnameSubject.onNext(s));
    }

    @Override
    public Observable<Sign> completeSign() {
        // zip pairs values by position. Only the first Sign is taken, so the subscription
        // completes and later inputs do not produce another one.
        return Observable.zip(
                nameSubject,
                surnameSubject,
                signSubject,
                (name, surname, sign) -> new Sign(name, surname, sign))
                         .take(1)
                         .flatMap(signShipping::signShipping);
    }
}
