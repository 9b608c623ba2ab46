/*
 * Supplies CheckInToShiftStrategy objects to the component by calling the module's
 * checkInToShiftStrategy method with a newly requested ApiComponent on each call to get.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.current.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.shifts.domain.checkin.strategies.CheckInToShiftStrategy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentShiftStrategiesModule_CheckInToShiftStrategyFactory
    implements Factory<CheckInToShiftStrategy> {
  private final CurrentShiftStrategiesModule module;

  private final Provider<ApiComponent> apiComponentProvider;

  public CurrentShiftStrategiesModule_CheckInToShiftStrategyFactory(
      CurrentShiftStrategiesModule module, Provider<ApiComponent> apiComponentProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, inside get.
    assert module != null;
    this.module = module;
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public CheckInToShiftStrategy get() {
    CheckInToShiftStrategy provided =
        module.checkInToShiftStrategy(apiComponentProvider.get());
    // A null from the module becomes an immediate NullPointerException here, so a caller of get
    // never receives null.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CheckInToShiftStrategy> create(
      CurrentShiftStrategiesModule module, Provider<ApiComponent> apiComponentProvider) {
    return new CurrentShiftStrategiesModule_CheckInToShiftStrategyFactory(
        module, apiComponentProvider);
  }
}
