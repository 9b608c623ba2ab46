/*
 * Logs in through the EldaVik SDK and exposes the result either as an Observable or by blocking.
 * The BaasUser and its password are set up when logIn is called, but the login request is sent
 * only on subscription, and again for each further subscription. On success it also enables the
 * SDK's messaging service, then emits the logged-in user and completes.
 */
package com.lordemex.moover.user.management.managers.eldavik;

import com.eldavik.android.EldaVik;
import com.eldavik.android.BaasHandler;
import com.eldavik.android.BaasResult;
import com.eldavik.android.BaasUser;
import com.lordemex.moover.user.management.login.OperationCanceledException;
import com.lordemex.moover.user.management.strategies.LoginStrategy;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

/**
 * Strategy implementation of {@link LoginStrategy} for a Eldavik {@link BaasUser} Login.
 * It uses Eldavik SDK to do this.
 */
public class LogInWithEldavik implements LoginStrategy<BaasUser> {


    @Inject
    public LogInWithEldavik() {}

    @Override
    public BaasUser logInSync(String usr, String pwd) {
        // Waits for the first emitted user; a failed or cancelled login comes back as an exception
        // thrown from this call.
        return logIn(usr, pwd).toBlocking().first();
    }

    @Override
    public Observable<BaasUser> logIn(String usr, String pwd) {
        final BaasUser baasUser = BaasUser.withUserName(usr);
        baasUser.setPassword(pwd);

        return Observable.create(new Observable.OnSubscribe<BaasUser>() {
            @Override
            public void call(Subscriber<? super BaasUser> subscriber) {
                baasUser.login(new BaasHandler<BaasUser>() {
                    @Override
                    public void handle(BaasResult<BaasUser> res) {
                        if (res.isFailed()) {
                            subscriber.onError(res.error());
                        } else if (res.isSuccess()) {
                            // Messaging is enabled with an empty handler, so its result is ignored
                            // and onNext does not wait for it.
                            EldaVik.messagingService().enable(new BaasHandler<Boolean>() {
                                @Override
                                public void handle(BaasResult<Boolean> res) {
                                }
                            });
                            subscriber.onNext(res.value());
                            subscriber.onCompleted();
                        } else if (res.isCanceled()) {
                            subscriber.onError(new OperationCanceledException());
                        }
                    }
                });
            }
        });
    }
}
