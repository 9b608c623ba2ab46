/*
 * Supplies FetchBookedShiftsStrategyRetrofit instances for injection. Each get() fetches an
 * ApiComponent from the provider and constructs a fresh strategy, so its Retrofit service is
 * rebuilt every time.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies;

import com.lordemex.moover.DI.components.ApiComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchBookedShiftsStrategyRetrofit_Factory implements Factory<FetchBookedShiftsStrategyRetrofit> {
  private final Provider<ApiComponent> apiComponentProvider;

  public FetchBookedShiftsStrategyRetrofit_Factory(Provider<ApiComponent> apiComponentProvider) {  
    // Evaluated only when assertions are enabled; without them a null provider fails at the first
    // get().
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public FetchBookedShiftsStrategyRetrofit get() {  
    return new FetchBookedShiftsStrategyRetrofit(apiComponentProvider.get());
  }

  public static Factory<FetchBookedShiftsStrategyRetrofit> create(Provider<ApiComponent> apiComponentProvider) {  
    return new FetchBookedShiftsStrategyRetrofit_Factory(apiComponentProvider);
  }
}
