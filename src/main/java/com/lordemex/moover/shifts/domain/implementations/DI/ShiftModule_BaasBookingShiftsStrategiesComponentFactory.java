/*
 * Supplies the BaasBookingShiftsStrategiesComponent to the injection graph. Each get() takes a
 * Context from the context provider, hands it to the ShiftModule method of the same name and
 * returns the component, refusing null with NullPointerException.
 */
package com.lordemex.moover.shifts.domain.implementations.DI;

import android.content.Context;

import com.lordemex.moover.shifts.domain.implementations.eldavik.booking.DI.BaasBookingShiftsStrategiesComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShiftModule_BaasBookingShiftsStrategiesComponentFactory implements Factory<BaasBookingShiftsStrategiesComponent> {
  private final ShiftModule module;
  private final Provider<Context> contextProvider;

  /**
   * Both arguments must be non-null. The asserts only run when assertions are enabled; otherwise a
   * null module fails later, in get().
   */
  public ShiftModule_BaasBookingShiftsStrategiesComponentFactory(ShiftModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BaasBookingShiftsStrategiesComponent get() {
    BaasBookingShiftsStrategiesComponent provided = module.baasBookingShiftsStrategiesComponent(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BaasBookingShiftsStrategiesComponent> create(ShiftModule module, Provider<Context> contextProvider) {
    return new ShiftModule_BaasBookingShiftsStrategiesComponentFactory(module, contextProvider);
  }
}
