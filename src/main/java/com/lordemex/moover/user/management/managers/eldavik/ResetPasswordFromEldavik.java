/*
 * Wraps the backend's callback-based password reset in an RxJava Observable. Each subscription
 * sends a reset request for the given email. On success it emits a user built from that email as
 * the username and then completes; on failure it passes the result's error to onError.
 */
package com.lordemex.moover.user.management.managers.eldavik;

import com.eldavik.android.BaasHandler;
import com.eldavik.android.BaasResult;
import com.eldavik.android.BaasUser;
import com.lordemex.moover.user.management.strategies.ResetPasswordStrategy;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class ResetPasswordFromEldavik implements ResetPasswordStrategy{

    @Inject
    public ResetPasswordFromEldavik(){}

    @Override
    public Observable<BaasUser> resetPassword(final String email) {
        return Observable.create(new Observable.OnSubscribe<BaasUser>() {
            @Override
            public void call(final Subscriber<? super BaasUser> subscriber) {
                BaasUser.requestPasswordReset(email, 0, new BaasHandler() {
                    @Override
                    public void handle(BaasResult objectBaasResult) {
                        if (objectBaasResult.isSuccess()){
                            // The emitted user carries only the email as its username.
                            subscriber.onNext(BaasUser.withUserName(email));
                            subscriber.onCompleted();
                        }else {
                            subscriber.onError(objectBaasResult.error());
                        }
                    }
                });
            }
        });
    }
}
