/*
 * Supplies IsShiftBooked instances for injection. On every get it asks the stored provider for an
 * ApiComponent, so each call builds a new strategy and a new service.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies;

import com.lordemex.moover.DI.components.ApiComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsShiftBooked_Factory implements Factory<IsShiftBooked> {
  private final Provider<ApiComponent> apiComponentProvider;

  public IsShiftBooked_Factory(Provider<ApiComponent> apiComponentProvider) {  
    // This null check runs only when JVM assertions are enabled.
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public IsShiftBooked get() {  
    return new IsShiftBooked(apiComponentProvider.get());
  }

  public static Factory<IsShiftBooked> create(Provider<ApiComponent> apiComponentProvider) {  
    return new IsShiftBooked_Factory(apiComponentProvider);
  }
}
