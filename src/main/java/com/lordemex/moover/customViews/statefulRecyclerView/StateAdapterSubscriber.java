/*
 * Rx subscriber that drives a StatesRecyclerViewAdapter's state from a stream. Each item switches
 * the adapter to the normal state before the caller's onNext runs, and an error switches it to the
 * error state before the caller's onError runs. Completion switches to empty only when isListEmpty
 * reports no items.
 */
package com.lordemex.moover.customViews.statefulRecyclerView;

import com.rockerhieu.rvadapter.states.StatesRecyclerViewAdapter;

import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func0;

public class StateAdapterSubscriber<T> extends Subscriber<T> {

    private Action1<? super T> onNext;
    private Action1<Throwable> onError;
    private Func0<Boolean> isListEmpty;
    private StatesRecyclerViewAdapter stateAdapter;

    public StateAdapterSubscriber(Action1<? super T> onNext, Action1<Throwable> onError, Func0<Boolean> isListEmpty, StatesRecyclerViewAdapter stateAdapter) {
        this.onNext = onNext;
        this.onError = onError;
        this.isListEmpty = isListEmpty;
        this.stateAdapter = stateAdapter;
    }

    @Override
    public void onCompleted() {
        // This check runs at completion, after all onNext calls, so the caller's list already
        // holds every item; if the list is not empty, the state set by the last onNext stays.
        if (isListEmpty.call()) {
            stateAdapter.setState(StatesRecyclerViewAdapter.STATE_EMPTY);
        }
    }

    @Override
    public void onError(Throwable e) {
        stateAdapter.setState(StatesRecyclerViewAdapter.STATE_ERROR);
        onError.call(e);
    }

    @Override
    public void onNext(T t) {
        stateAdapter.setState(StatesRecyclerViewAdapter.STATE_NORMAL);
        onNext.call(t);
    }
}
