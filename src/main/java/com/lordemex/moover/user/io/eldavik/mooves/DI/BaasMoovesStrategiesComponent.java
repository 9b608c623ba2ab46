package com.lordemex.moover.user.io.eldavik.mooves.DI;

import com.lordemex.moover.DI.modules.ApiModule;
import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.DI.scopes.AppScope;
import com.lordemex.moover.user.io.mooves.DI.MoovesStrategiesComponent;

import dagger.Component;

/**
 * Resolves the moves strategies from RootModule, ApiModule, MoovesStrategiesModule and
 * SharedPrefModule. AppScope makes scoped bindings live once per component instance.
 */
@AppScope
@Component(modules = {RootModule.class, ApiModule.class, MoovesStrategiesModule.class, SharedPrefModule.class})
public interface BaasMoovesStrategiesComponent extends MoovesStrategiesComponent {

}
