/*
 * Dagger component in AppScope that exposes an EldavikUserIO assembled from the RootModule and
 * EldaVikUserIOModule bindings.
 */
package com.lordemex.moover.user.DI.component;

import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.DI.scopes.AppScope;
import com.lordemex.moover.user.io.eldavik.EldaVikUserIOModule;
import com.lordemex.moover.user.io.eldavik.EldavikUserIO;

import dagger.Component;

@AppScope
@Component(modules = {RootModule.class, EldaVikUserIOModule.class})
public interface UserIOComponent {

    EldavikUserIO eldaVikUserIO();
}
