/*
 * Supplies an ApiComponent to the injection graph. Each get() asks the context provider for a
 * Context, passes it to the module's component method and returns the result. Nothing is kept
 * here, so every call goes back to the module.
 */
package com.lordemex.moover.DI.modules;

import android.content.Context;

import com.lordemex.moover.DI.components.ApiComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ComponentFactory implements Factory<ApiComponent> {
  private final ApiModule module;
  private final Provider<Context> contextProvider;

  public ApiModule_ComponentFactory(ApiModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiComponent get() {
    ApiComponent provided = module.component(contextProvider.get());
    // A null result becomes a NullPointerException here, so callers of get() can rely on a
    // non-null ApiComponent.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ApiComponent> create(ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ComponentFactory(module, contextProvider);
  }
}
