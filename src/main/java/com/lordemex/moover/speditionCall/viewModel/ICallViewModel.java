package com.lordemex.moover.speditionCall.viewModel;

import rx.Observable;

/**
 * An incoming call for an item: what it is, and the user's answer to it.
 */
public interface ICallViewModel<T> {

    Observable<T> call();

    void acceptCall();

    void declineCall();

    Observable<T> observeCallAccepted();

    Observable<Void> observeCallDeclined();
}
