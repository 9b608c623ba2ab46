/*
 * Supplies the BaasCheckinStrategiesComponent. get() passes a Context from its provider to
 * ShiftModule.checkinStrategiesComponent and returns what comes back, throwing
 * NullPointerException instead of returning null.
 */
package com.lordemex.moover.shifts.domain.implementations.DI;

import android.content.Context;

import com.lordemex.moover.shifts.domain.implementations.eldavik.current.DI.BaasCheckinStrategiesComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShiftModule_CheckinStrategiesComponentFactory implements Factory<BaasCheckinStrategiesComponent> {
  private final ShiftModule module;
  private final Provider<Context> contextProvider;

  public ShiftModule_CheckinStrategiesComponentFactory(ShiftModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BaasCheckinStrategiesComponent get() {
    // Nothing is cached here: each call asks the provider for a Context and the module for a
    // component, so any reuse is up to the module.
    BaasCheckinStrategiesComponent provided = module.checkinStrategiesComponent(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BaasCheckinStrategiesComponent> create(ShiftModule module, Provider<Context> contextProvider) {
    return new ShiftModule_CheckinStrategiesComponentFactory(module, contextProvider);
  }
}
