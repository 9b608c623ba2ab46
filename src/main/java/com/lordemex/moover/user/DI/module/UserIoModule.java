/*
 * Dagger module that builds a UserIOStrategiesComponent from a Context by giving it a RootModule
 * wrapped around that Context.
 */
package com.lordemex.moover.user.DI.module;

import android.content.Context;

import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.user.DI.component.DaggerUserIOStrategiesComponent;
import com.lordemex.moover.user.DI.component.UserIOStrategiesComponent;
import com.lordemex.moover.user.io.eldavik.EldavikUserIO;

import dagger.Provides;

@dagger.Module
public class UserIoModule {


    @Provides
    public EldavikUserIO eldavikUserIO() {
        return null;
    }

    /**
     * Not scoped: every injection creates a separate component, so AppScope objects inside it are
     * not shared between injections.
     */
    @Provides
    public UserIOStrategiesComponent userIoStrategiesComponent(Context context) {
        return DaggerUserIOStrategiesComponent.builder()
                .rootModule(new RootModule(context))
                .build();
    }

}
