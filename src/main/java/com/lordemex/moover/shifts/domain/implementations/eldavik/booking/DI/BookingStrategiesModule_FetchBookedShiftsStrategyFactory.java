/*
 * Supplies FetchBookedShiftsStrategy to Dagger. On each get() it calls the module's
 * fetchBookedShiftsStrategy with an ApiComponent pulled from its provider. The constructor and
 * create take the same two arguments; this factory stores them and caches nothing.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.shifts.domain.booking.strategies.FetchBookedShiftsStrategy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingStrategiesModule_FetchBookedShiftsStrategyFactory implements Factory<FetchBookedShiftsStrategy> {
  private final BookingStrategiesModule module;
  private final Provider<ApiComponent> apiComponentProvider;

  public BookingStrategiesModule_FetchBookedShiftsStrategyFactory(BookingStrategiesModule module, Provider<ApiComponent> apiComponentProvider) {
    // With JVM assertions off these checks are skipped, and a null argument only shows up as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public FetchBookedShiftsStrategy get() {
    FetchBookedShiftsStrategy provided = module.fetchBookedShiftsStrategy(apiComponentProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FetchBookedShiftsStrategy> create(BookingStrategiesModule module, Provider<ApiComponent> apiComponentProvider) {
    return new BookingStrategiesModule_FetchBookedShiftsStrategyFactory(module, apiComponentProvider);
  }
}
