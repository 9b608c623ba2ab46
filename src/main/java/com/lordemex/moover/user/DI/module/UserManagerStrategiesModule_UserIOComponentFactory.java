/*
 * Dagger Factory for UserIOComponent. Every get() resolves a Context from its provider and passes
 * it to the module's userIOComponent, calling the module afresh each time. The static create
 * method and the constructor accept the same pair of dependencies.
 */
package com.lordemex.moover.user.DI.module;

import android.content.Context;

import com.lordemex.moover.user.DI.component.UserIOComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserManagerStrategiesModule_UserIOComponentFactory implements Factory<UserIOComponent> {
  private final UserManagerStrategiesModule module;
  private final Provider<Context> contextProvider;

  public UserManagerStrategiesModule_UserIOComponentFactory(UserManagerStrategiesModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserIOComponent get() {
    UserIOComponent provided = module.userIOComponent(contextProvider.get());
    // Throws when the module returns null, since callers of a non-@Nullable binding expect an
    // instance; for example a module that cannot build the component stops injection here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserIOComponent> create(UserManagerStrategiesModule module, Provider<Context> contextProvider) {
    return new UserManagerStrategiesModule_UserIOComponentFactory(module, contextProvider);
  }
}
