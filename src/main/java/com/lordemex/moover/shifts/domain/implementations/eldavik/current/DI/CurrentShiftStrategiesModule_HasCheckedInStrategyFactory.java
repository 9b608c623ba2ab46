/*
 * Supplies HasCheckedInStrategy objects by calling the module's hasCheckedInStrategy method with a
 * freshly requested ApiComponent each time get runs.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.current.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.shifts.domain.checkin.strategies.HasCheckedInStrategy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentShiftStrategiesModule_HasCheckedInStrategyFactory
    implements Factory<HasCheckedInStrategy> {
  private final CurrentShiftStrategiesModule module;

  private final Provider<ApiComponent> apiComponentProvider;

  public CurrentShiftStrategiesModule_HasCheckedInStrategyFactory(
      CurrentShiftStrategiesModule module, Provider<ApiComponent> apiComponentProvider) {
    // These checks take effect only with assertions enabled; without them, a null module surfaces
    // as a NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public HasCheckedInStrategy get() {
    // No caching happens here: two get calls invoke the module twice and return two separate
    // strategy objects.
    HasCheckedInStrategy provided =
        module.hasCheckedInStrategy(apiComponentProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HasCheckedInStrategy> create(
      CurrentShiftStrategiesModule module, Provider<ApiComponent> apiComponentProvider) {
    return new CurrentShiftStrategiesModule_HasCheckedInStrategyFactory(
        module, apiComponentProvider);
  }
}
