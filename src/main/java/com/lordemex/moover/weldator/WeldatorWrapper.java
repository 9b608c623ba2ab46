package com.lordemex.moover.weldator;

import rx.Observable;

/**
 * Reactive entry point for starting WeldaTor; emits true or false depending on whether the service
 * becomes ready.
 */
public interface WeldatorWrapper {
    Observable<Boolean> startWeldator();
}
