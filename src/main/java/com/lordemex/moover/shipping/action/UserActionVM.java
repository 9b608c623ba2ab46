/*
 * Three user actions, each exposed as an Observable emitting a String.
 */
package com.lordemex.moover.shipping.action;

import rx.Observable;

public interface UserActionVM {

    Observable<String> callClient();

    Observable<String> callSupport();

    Observable<String> openMap();
}
