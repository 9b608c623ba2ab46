/*
 * Implements user management against the EldaVik SDK by asking the injected strategies component
 * for a strategy on every call and converting each BaasUser it yields into a Moover. Login,
 * current-user lookup, logout and password reset all pass their BaasUser through
 * generateUserFromBaasUser. Sign-up is the one exception: it returns the component's ISignUp with
 * the credentials preset instead of an IUser.
 */
package com.lordemex.moover.user.management.managers.eldavik;

import android.content.Context;

import com.eldavik.android.BaasUser;
import com.lordemex.moover.user.DI.component.UserManagerStrategiesComponent;
import com.lordemex.moover.user.IUser;
import com.lordemex.moover.user.Moover;
import com.lordemex.moover.user.management.IUserManager;
import com.lordemex.moover.user.management.signup.ISignUp;
import com.lordemex.moover.user.management.strategies.LogOutStrategy;
import com.lordemex.moover.user.management.strategies.LoginStrategy;

import javax.inject.Inject;

import rx.Observable;

public class EldavikUserManager implements IUserManager {

    private Context context;
    private UserManagerStrategiesComponent component;

    @Inject
    public EldavikUserManager(Context context, UserManagerStrategiesComponent component) {
        this.context = context;
        this.component = component;
    }

    @Override
    public Observable<IUser> logIn(String usr, String pwd) {
        // The strategy is requested per call rather than held in a field; the mapping runs on each
        // emitted BaasUser.
        LoginStrategy<BaasUser> login = component.logInToEldavik();
        return login.logIn(usr, pwd)
                .map(baasUser -> generateUserFromBaasUser(baasUser));
    }

    @Override
    public IUser logInSync(String usr, String pwd) {
        LoginStrategy<BaasUser> login = component.logInToEldavik();
        // Blocks until the strategy's synchronous login returns, then converts the BaasUser
        // directly.
        return generateUserFromBaasUser(login.logInSync(usr, pwd));
    }

    @Override
    public Observable<IUser> getCurrentUser() {
        return component.fetchUserFromEldaVik().fetchCurrentUser()
                .map(baasUser -> generateUserFromBaasUser(baasUser));
    }

    @Override
    public Observable<IUser> logOut() {
        LogOutStrategy<BaasUser> logOut = component.logOutFromEldaVik();
        // As with login, the logged-out BaasUser is converted into an IUser before it is emitted.
        return logOut.logOut().map(user -> generateUserFromBaasUser(user));
    }

    @Override
    public ISignUp beginSignUp(String user, String pass) {
        // Uses the user argument as the sign-up email and returns the ISignUp preset with both
        // credentials.
        ISignUp signUp = component.signUpToEldaVik();
        signUp.setEmail(user);
        signUp.setPassword(pass);
        return signUp;
    }

    @Override
    public Observable<IUser> resetPassword(String email) {
        return component.resetPasswordFromEldaVik().resetPassword(email)
                .map(baasUser -> generateUserFromBaasUser(baasUser));
    }

    /**
     * Create a user from a logged Eldavik User
     * If you want to add more info, edit {@link Moover}.
     */
    final IUser generateUserFromBaasUser(BaasUser baasUser) {
        // Name and picture URL are read from the PUBLIC scope; the account's user name fills both
        // the email and uuid fields.
        final String name = baasUser.getScope(BaasUser.Scope.PUBLIC).getString("name");
        final String email = baasUser.getName();
        final String uuid = baasUser.getName();
        final String pictureUrl = baasUser.getScope(BaasUser.Scope.PUBLIC)
                .getString("picture");

        // Each Moover receives the EldaVik user IO from the component.
        return new Moover(name, email, uuid, pictureUrl,
                component.userIOComponent().eldaVikUserIO());
    }
}
