/*
 * Declares user account operations: asynchronous and blocking login, current-user lookup, logout
 * and password reset as Observables of IUser, and sign-up started through an ISignUp object.
 */
package com.lordemex.moover.user.management;

import com.lordemex.moover.user.IUser;
import com.lordemex.moover.user.management.signup.ISignUp;

import rx.Observable;

public interface IUserManager {
    public Observable<IUser> logIn(String usr, String pwd);
    public IUser logInSync(String usr, String pwd);

    public Observable<IUser> getCurrentUser();
    public Observable<IUser> logOut();

    public ISignUp beginSignUp(String user, String pass);

    public Observable<IUser> resetPassword(String email);
}
