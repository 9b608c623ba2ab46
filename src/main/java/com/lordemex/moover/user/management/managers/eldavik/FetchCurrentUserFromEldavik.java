/*
 * Reads the EldaVik SDK's current user when the returned Observable is subscribed, not when
 * fetchCurrentUser is called, so each subscription sees the session at that moment. A logged-in
 * user is emitted once and then completion follows; no user ends the stream with
 * UserIsntLoggedException.
 */
package com.lordemex.moover.user.management.managers.eldavik;

import com.eldavik.android.BaasUser;
import com.lordemex.moover.user.management.strategies.FetchCurrentUserStrategy;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class FetchCurrentUserFromEldavik implements FetchCurrentUserStrategy<BaasUser> {

    @Inject
    public FetchCurrentUserFromEldavik() {}

    @Override
    public Observable<BaasUser> fetchCurrentUser() {
        return Observable.create(new Observable.OnSubscribe<BaasUser>() {
            @Override
            public void call(Subscriber<? super BaasUser> subscriber) {
                final BaasUser user = BaasUser.current();
                if (user != null) {
                    subscriber.onNext(user);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new UserIsntLoggedException());
                }
            }
        });
    }

}
