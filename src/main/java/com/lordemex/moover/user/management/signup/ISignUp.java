/*
 * Builder-style sign-up contract: each setter returns an ISignUp, so profile fields can be chained
 * before signUp() emits the resulting IUser through an Observable.
 */
package com.lordemex.moover.user.management.signup;

import android.net.Uri;

import com.lordemex.moover.user.IUser;

import rx.Observable;

public interface ISignUp {

    ISignUp setPassword(String password);


    ISignUp setEmail(String email);

    ISignUp setUserName(String userName);


    ISignUp setUserContact(String userContact);

    ISignUp setUserVehicle(String userVehicle);

    ISignUp setUserPicture(Uri userPictureUri);

    Observable<IUser> signUp();

}
