/*
 * Supplies a BookShiftStrategy. get() takes an ApiComponent from its provider and passes it to
 * BookingStrategiesModule.bookShiftStrategy, then returns the strategy, throwing
 * NullPointerException if it is null.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.shifts.domain.booking.strategies.BookShiftStrategy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingStrategiesModule_BookShiftStrategyFactory implements Factory<BookShiftStrategy> {
  private final BookingStrategiesModule module;
  private final Provider<ApiComponent> apiComponentProvider;

  public BookingStrategiesModule_BookShiftStrategyFactory(BookingStrategiesModule module, Provider<ApiComponent> apiComponentProvider) {
    assert module != null;
    this.module = module;
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public BookShiftStrategy get() {
    BookShiftStrategy provided = module.bookShiftStrategy(apiComponentProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that wires a module instance and an ApiComponent provider into a new
   * factory; no strategy is built until get() is called.
   */
  public static Factory<BookShiftStrategy> create(BookingStrategiesModule module, Provider<ApiComponent> apiComponentProvider) {
    return new BookingStrategiesModule_BookShiftStrategyFactory(module, apiComponentProvider);
  }
}
