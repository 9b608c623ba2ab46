/*
 * Logs out the EldaVik SDK's current user, looked up when the Observable is subscribed. With no
 * user the stream fails at once with IllegalStateException; otherwise it waits for the logout
 * result and emits the user that was logged out, or fails with OperationCanceledException on
 * cancel or the SDK's own error on failure.
 */
package com.lordemex.moover.user.management.managers.eldavik;

import com.eldavik.android.BaasUser;
import com.lordemex.moover.user.management.login.OperationCanceledException;
import com.lordemex.moover.user.management.strategies.LogOutStrategy;

import javax.inject.Inject;

import rx.Observable;

/**
 * Strategy implementation of {@link LogOutStrategy} for a Eldavik {@link BaasUser} LogOut.
 * It uses Eldavik SDK to do this.
 */
public class LogOutFromEldavik implements LogOutStrategy<BaasUser> {

    @Inject
    public LogOutFromEldavik() {}

    @Override
    public Observable<BaasUser> logOut() {
        return Observable.create(subscriber -> {
            final BaasUser user = BaasUser.current();
            if (user == null) {
                subscriber.onError(new IllegalStateException("No user is currently logged in"));
                // Returning here keeps logout from being called on a null user after the error is
                // sent.
                return;
            }
            user.logout(result -> {
                if (result.isSuccess()) {
                    subscriber.onNext(user);
                    subscriber.onCompleted();
                } else if (result.isCanceled()) {
                    subscriber.onError(new OperationCanceledException());
                } else if (result.isFailed()) {
                    subscriber.onError(result.error());
                }
            });
        });
    }
}
