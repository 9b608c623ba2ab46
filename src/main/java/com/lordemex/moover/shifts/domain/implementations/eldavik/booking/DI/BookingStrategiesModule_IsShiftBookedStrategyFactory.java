/*
 * Wraps the module's isShiftBookedStrategy method as a Factory, fetching the API component from
 * its provider and invoking the module on every get, so no instance is reused.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.shifts.domain.booking.strategies.IsShiftBookedStrategy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingStrategiesModule_IsShiftBookedStrategyFactory implements Factory<IsShiftBookedStrategy> {
  private final BookingStrategiesModule module;
  private final Provider<ApiComponent> apiComponentProvider;

  public BookingStrategiesModule_IsShiftBookedStrategyFactory(
      BookingStrategiesModule module,
      Provider<ApiComponent> apiComponentProvider) {  
    // These null checks depend on assertions being enabled at runtime.
    assert module != null;
    this.module = module;
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public IsShiftBookedStrategy get() {  
    IsShiftBookedStrategy provided = module.isShiftBookedStrategy(apiComponentProvider.get());
    // A null from the non-nullable provides method is rejected with NullPointerException instead
    // of reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point the component uses when it wires its providers.
   */
  public static Factory<IsShiftBookedStrategy> create(
      BookingStrategiesModule module,
      Provider<ApiComponent> apiComponentProvider) {  
    return new BookingStrategiesModule_IsShiftBookedStrategyFactory(module, apiComponentProvider);
  }
}
