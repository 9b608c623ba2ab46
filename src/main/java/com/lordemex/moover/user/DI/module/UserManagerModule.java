/*
 * Dagger module that binds IUserManager to an injected EldavikUserManager and builds a
 * UserManagerStrategiesComponent from a Context.
 */
package com.lordemex.moover.user.DI.module;

import android.content.Context;

import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.user.DI.component.DaggerUserManagerStrategiesComponent;
import com.lordemex.moover.user.DI.component.UserManagerStrategiesComponent;
import com.lordemex.moover.user.management.IUserManager;
import com.lordemex.moover.user.management.managers.eldavik.EldavikUserManager;

import dagger.Provides;

@dagger.Module
public class UserManagerModule {

    /**
     * The one place IUserManager is bound to EldavikUserManager.
     */
    @Provides
    public IUserManager provideUserManager(EldavikUserManager manager) {
        return manager;
    }

    /**
     * Each request builds a fresh DaggerUserManagerStrategiesComponent with a new RootModule; only
     * rootModule is set, so the builder fills in a default UserManagerStrategiesModule.
     */
    @Provides
    public UserManagerStrategiesComponent component(Context context) {
        return DaggerUserManagerStrategiesComponent.builder()
                .rootModule(new RootModule(context))
                .build();
    }
}
