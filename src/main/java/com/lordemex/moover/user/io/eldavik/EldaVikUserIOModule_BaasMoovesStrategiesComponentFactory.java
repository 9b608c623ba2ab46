/*
 * Dagger Factory that builds a BaasMoovesStrategiesComponent through EldaVikUserIOModule. Each
 * get() obtains a Context from the provider first and then passes it to the module's
 * baasMoovesStrategiesComponent. Nothing is cached here, so every request reaches the module.
 */
package com.lordemex.moover.user.io.eldavik;

import android.content.Context;

import com.lordemex.moover.user.io.eldavik.mooves.DI.BaasMoovesStrategiesComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EldaVikUserIOModule_BaasMoovesStrategiesComponentFactory implements Factory<BaasMoovesStrategiesComponent> {
  private final EldaVikUserIOModule module;
  private final Provider<Context> contextProvider;

  public EldaVikUserIOModule_BaasMoovesStrategiesComponentFactory(EldaVikUserIOModule module, Provider<Context> contextProvider) {
    // With assertions disabled a null module or provider passes silently and only surfaces as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BaasMoovesStrategiesComponent get() {
    BaasMoovesStrategiesComponent provided = module.baasMoovesStrategiesComponent(contextProvider.get());
    // The provides method is not @Nullable, so returning null from it fails immediately here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BaasMoovesStrategiesComponent> create(EldaVikUserIOModule module, Provider<Context> contextProvider) {
    return new EldaVikUserIOModule_BaasMoovesStrategiesComponentFactory(module, contextProvider);
  }
}
