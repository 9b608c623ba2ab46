/*
 * Dagger subcomponent that exposes the IUserManager binding, which UserManagerModule maps to
 * EldavikUserManager.
 */
package com.lordemex.moover.user.DI.component;

import com.lordemex.moover.DI.scopes.AppScope;
import com.lordemex.moover.user.DI.module.UserManagerModule;
import com.lordemex.moover.user.management.IUserManager;

import dagger.Subcomponent;

@AppScope
@Subcomponent(modules = UserManagerModule.class)
public interface UserManagerComponent {

    IUserManager eldaVikUserManager();
}
