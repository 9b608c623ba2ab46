/*
 * Writes the id under the key deviceId in the current BaasUser's private scope, then saves the
 * user. A successful save becomes one true followed by completion; a failed save becomes onError.
 */
package com.lordemex.moover.weldator.listeners;

import com.eldavik.android.BaasUser;

import rx.Observable;

public class BaasBindDeviceIdToUser implements BindDeviceIdToUserStrategy {

    @Override
    public Observable<Boolean> bindDeviceIdToUser(String id) {
        return Observable.create(subscriber -> {
            BaasUser user = BaasUser.current();
            user.getScope(BaasUser.Scope.PRIVATE).put("deviceId", id);
            user.save(result -> {
                if (result.isSuccess()) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(result.error());
                }
            });
        });
    }

}
