/*
 * Supplies FetchNextBookedShift instances for injection; get() takes an ApiComponent from the
 * provider and constructs a new strategy, so every call rebuilds its service.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies;

import com.lordemex.moover.DI.components.ApiComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchNextBookedShift_Factory implements Factory<FetchNextBookedShift> {
  private final Provider<ApiComponent> apiComponentProvider;

  public FetchNextBookedShift_Factory(Provider<ApiComponent> apiComponentProvider) {  
    // Runs only with assertions enabled; otherwise a null provider fails later, inside get().
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public FetchNextBookedShift get() {  
    return new FetchNextBookedShift(apiComponentProvider.get());
  }

  public static Factory<FetchNextBookedShift> create(Provider<ApiComponent> apiComponentProvider) {  
    return new FetchNextBookedShift_Factory(apiComponentProvider);
  }
}
