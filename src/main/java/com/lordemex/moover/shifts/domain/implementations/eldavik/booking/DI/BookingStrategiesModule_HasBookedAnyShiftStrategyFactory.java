/*
 * Adapts the module's hasBookedAnyShiftStrategy method to a Factory, resolving the API component
 * from its provider and calling the module afresh on each get.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.shifts.domain.booking.strategies.HasBookedAnyShiftStrategy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingStrategiesModule_HasBookedAnyShiftStrategyFactory implements Factory<HasBookedAnyShiftStrategy> {
  private final BookingStrategiesModule module;
  private final Provider<ApiComponent> apicomponentProvider;

  public BookingStrategiesModule_HasBookedAnyShiftStrategyFactory(
      BookingStrategiesModule module,
      Provider<ApiComponent> apicomponentProvider) {  
    // These assertions run only when assertions are enabled, so in a normal run a null module or
    // provider is accepted here and fails later inside get.
    assert module != null;
    this.module = module;
    assert apicomponentProvider != null;
    this.apicomponentProvider = apicomponentProvider;
  }

  @Override
  public HasBookedAnyShiftStrategy get() {  
    HasBookedAnyShiftStrategy provided = module.hasBookedAnyShiftStrategy(apicomponentProvider.get());
    // The module method is not marked nullable, so a null return becomes an immediate
    // NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HasBookedAnyShiftStrategy> create(
      BookingStrategiesModule module,
      Provider<ApiComponent> apicomponentProvider) {  
    return new BookingStrategiesModule_HasBookedAnyShiftStrategyFactory(module, apicomponentProvider);
  }
}
