/*
 * Supplies CheckOutShiftStrategy objects by calling the module's checkOutShiftStrategy method,
 * requesting a fresh ApiComponent from its provider on every call to get.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.current.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.shifts.domain.checkin.strategies.CheckOutShiftStrategy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentShiftStrategiesModule_CheckOutShiftStrategyFactory
    implements Factory<CheckOutShiftStrategy> {
  private final CurrentShiftStrategiesModule module;

  private final Provider<ApiComponent> apiComponentProvider;

  public CurrentShiftStrategiesModule_CheckOutShiftStrategyFactory(
      CurrentShiftStrategiesModule module, Provider<ApiComponent> apiComponentProvider) {
    assert module != null;
    this.module = module;
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public CheckOutShiftStrategy get() {
    // The ApiComponent is fetched before the module method runs, so any failure in that provider
    // surfaces here before a strategy is built.
    CheckOutShiftStrategy provided =
        module.checkOutShiftStrategy(apiComponentProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * A static shortcut for the constructor; the component uses it to wire this factory once during
   * initialization.
   */
  public static Factory<CheckOutShiftStrategy> create(
      CurrentShiftStrategiesModule module, Provider<ApiComponent> apiComponentProvider) {
    return new CurrentShiftStrategiesModule_CheckOutShiftStrategyFactory(
        module, apiComponentProvider);
  }
}
