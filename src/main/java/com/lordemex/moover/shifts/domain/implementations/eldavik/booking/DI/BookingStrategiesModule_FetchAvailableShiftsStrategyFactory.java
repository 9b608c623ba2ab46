/*
 * Connects the booking module to Dagger's Factory interface for FetchAvailableShiftsStrategy. Each
 * get() first obtains an ApiComponent from its provider, then asks the module's
 * fetchAvailableShiftsStrategy for a strategy built on it. No instance is kept here, so any reuse
 * depends on the module and the provider.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.shifts.domain.booking.strategies.FetchAvailableShiftsStrategy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingStrategiesModule_FetchAvailableShiftsStrategyFactory implements Factory<FetchAvailableShiftsStrategy> {
  private final BookingStrategiesModule module;
  private final Provider<ApiComponent> apiComponentProvider;

  public BookingStrategiesModule_FetchAvailableShiftsStrategyFactory(BookingStrategiesModule module, Provider<ApiComponent> apiComponentProvider) {
    assert module != null;
    this.module = module;
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public FetchAvailableShiftsStrategy get() {
    FetchAvailableShiftsStrategy provided = module.fetchAvailableShiftsStrategy(apiComponentProvider.get());
    // The binding is not @Nullable, so a null from the module fails here at once instead of
    // reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FetchAvailableShiftsStrategy> create(BookingStrategiesModule module, Provider<ApiComponent> apiComponentProvider) {
    return new BookingStrategiesModule_FetchAvailableShiftsStrategyFactory(module, apiComponentProvider);
  }
}
