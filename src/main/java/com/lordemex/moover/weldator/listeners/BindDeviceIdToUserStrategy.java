/*
 * Links a device id to a user and reports the outcome as an Observable.
 */
package com.lordemex.moover.weldator.listeners;

import rx.Observable;

public interface BindDeviceIdToUserStrategy {
    Observable<Boolean> bindDeviceIdToUser(String id);
}
