/*
 * Contract for feeding name, surname and signature image streams in, and getting a combined,
 * completed sign out.
 */
package com.lordemex.moover.shipping.views.signing.viewmodel;

import com.lordemex.moover.shipping.views.signing.model.Sign;

import rx.Observable;

public interface ShippingSignerViewModel {
    void registerSignObservable(Observable<byte[]> sign);

    void registerNameObservable(Observable<String> name);

    void registerSurnameObservable(Observable<String> surname);

    Observable<Sign> completeSign();
}
