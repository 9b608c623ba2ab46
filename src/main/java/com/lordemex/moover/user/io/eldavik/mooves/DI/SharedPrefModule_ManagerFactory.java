/*
 * Supplies CurrentSpeditionManager to Dagger through SharedPrefModule. On each get() the factory
 * takes a Context from its provider and asks the module's manager method for an instance. Whether
 * instances are shared is left to the module.
 */
package com.lordemex.moover.user.io.eldavik.mooves.DI;

import android.content.Context;

import com.lordemex.moover.user.io.mooves.strategies.CurrentSpeditionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefModule_ManagerFactory implements Factory<CurrentSpeditionManager> {
  private final SharedPrefModule module;
  private final Provider<Context> contextProvider;

  public SharedPrefModule_ManagerFactory(SharedPrefModule module, Provider<Context> contextProvider) {
    // Assertions run only with -ea; without it a null argument is stored and fails on the first
    // get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CurrentSpeditionManager get() {
    CurrentSpeditionManager provided = module.manager(contextProvider.get());
    // A null manager is rejected with a NullPointerException because the binding is not @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CurrentSpeditionManager> create(SharedPrefModule module, Provider<Context> contextProvider) {
    return new SharedPrefModule_ManagerFactory(module, contextProvider);
  }
}
