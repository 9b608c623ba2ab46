/*
 * Supplies FetchAvailableShifts instances for injection; get() asks the provider for an
 * ApiComponent each time and constructs a new strategy from it, rebuilding its service.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies;

import com.lordemex.moover.DI.components.ApiComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchAvailableShifts_Factory implements Factory<FetchAvailableShifts> {
  private final Provider<ApiComponent> apiComponentProvider;

  public FetchAvailableShifts_Factory(Provider<ApiComponent> apiComponentProvider) {  
    // Active only with assertions enabled; a null provider otherwise surfaces as an exception in
    // get().
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public FetchAvailableShifts get() {  
    return new FetchAvailableShifts(apiComponentProvider.get());
  }

  public static Factory<FetchAvailableShifts> create(Provider<ApiComponent> apiComponentProvider) {  
    return new FetchAvailableShifts_Factory(apiComponentProvider);
  }
}
