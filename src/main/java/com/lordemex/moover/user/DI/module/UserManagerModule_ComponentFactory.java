/*
 * Supplies UserManagerStrategiesComponent to Dagger. Each get() pulls a Context from the provider
 * and hands it to the module's component method, so the module decides whether the same component
 * is returned again. The factory keeps only the module and the provider.
 */
package com.lordemex.moover.user.DI.module;

import android.content.Context;

import com.lordemex.moover.user.DI.component.UserManagerStrategiesComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserManagerModule_ComponentFactory implements Factory<UserManagerStrategiesComponent> {
  private final UserManagerModule module;
  private final Provider<Context> contextProvider;

  public UserManagerModule_ComponentFactory(UserManagerModule module, Provider<Context> contextProvider) {
    // These assertions are active only when the JVM enables them; otherwise a null is stored and
    // fails later in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserManagerStrategiesComponent get() {
    UserManagerStrategiesComponent provided = module.component(contextProvider.get());
    // The binding is not @Nullable, so a null component is rejected here instead of being
    // injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserManagerStrategiesComponent> create(UserManagerModule module, Provider<Context> contextProvider) {
    return new UserManagerModule_ComponentFactory(module, contextProvider);
  }
}
