/*
 * Dagger component contract for the Eldavik user-management strategies (fetch current user, log
 * in, log out, reset password, sign up) plus a UserIOComponent.
 * DaggerUserManagerStrategiesComponent implements it, and UserManagerModule builds one from a
 * Context.
 */
package com.lordemex.moover.user.DI.component;

import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.DI.scopes.AppScope;
import com.lordemex.moover.user.DI.module.UserManagerStrategiesModule;
import com.lordemex.moover.user.management.managers.eldavik.FetchCurrentUserFromEldavik;
import com.lordemex.moover.user.management.managers.eldavik.LogInWithEldavik;
import com.lordemex.moover.user.management.managers.eldavik.LogOutFromEldavik;
import com.lordemex.moover.user.management.managers.eldavik.ResetPasswordFromEldavik;
import com.lordemex.moover.user.management.managers.eldavik.SignUpWithEldavik;

import dagger.Component;

@AppScope
@Component(modules = {RootModule.class, UserManagerStrategiesModule.class})
public interface UserManagerStrategiesComponent {

    FetchCurrentUserFromEldavik fetchUserFromEldaVik();

    LogInWithEldavik logInToEldavik();

    LogOutFromEldavik logOutFromEldaVik();

    ResetPasswordFromEldavik resetPasswordFromEldaVik();

    SignUpWithEldavik signUpToEldaVik();

    // Each call yields a separate UserIOComponent, because its provider is unscoped.
    UserIOComponent userIOComponent();
}
