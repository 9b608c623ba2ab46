package com.lordemex.moover.user.management;

import com.lordemex.moover.user.IUser;
import com.lordemex.moover.user.management.managers.eldavik.EldavikUserManager;
import com.lordemex.moover.user.management.signup.ISignUp;

import javax.inject.Inject;

import rx.Observable;

/**
 * Adds no behaviour of its own. Every call is passed unchanged to EldavikUserManager, so results,
 * errors and threading all come from there.
 */
public class UserManager implements IUserManager {

    private EldavikUserManager eldavikUserManager;

    /**
     * The injected EldavikUserManager is the only backend this manager uses.
     */
    @Inject
    public UserManager(EldavikUserManager eldavikUserManager) {
        this.eldavikUserManager = eldavikUserManager;
    }

    @Override
    public Observable<IUser> logIn(String usr, String pwd) {
        return eldavikUserManager.logIn(usr, pwd);
    }

    @Override
    public IUser logInSync(String usr, String pwd) {
        return eldavikUserManager.logInSync(usr, pwd);
    }

    @Override
    public Observable<IUser> getCurrentUser() {
        return eldavikUserManager.getCurrentUser();
    }

    @Override
    public Observable<IUser> logOut() {
        return eldavikUserManager.logOut();
    }

    @Override
    public ISignUp beginSignUp(String user, String pass) {
        return eldavikUserManager.beginSignUp(user, pass);
    }

    @Override
    public Observable<IUser> resetPassword(String email) {
        return eldavikUserManager.resetPassword(email);
    }

}
