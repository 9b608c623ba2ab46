/*
 * Dagger module that supplies SignUpWithEldavik and the UserIOComponent it depends on, both built
 * from the application Context.
 */
package com.lordemex.moover.user.DI.module;

import android.content.Context;

import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.user.DI.component.DaggerUserIOComponent;
import com.lordemex.moover.user.DI.component.UserIOComponent;
import com.lordemex.moover.user.management.managers.eldavik.SignUpWithEldavik;

import dagger.Provides;

@dagger.Module
public class UserManagerStrategiesModule {

    @Provides
    public SignUpWithEldavik signUpWithEldavik(Context context,
                                               UserIOComponent ioComponent) {
        return new SignUpWithEldavik(context, ioComponent);
    }

    /**
     * Builds a separate UserIOComponent with its own RootModule on each call, so AppScope objects
     * inside it are not shared between callers.
     */
    @Provides
    public UserIOComponent userIOComponent(Context context) {
        return DaggerUserIOComponent.builder()
                .rootModule(new RootModule(context))
                .build();
    }
}
