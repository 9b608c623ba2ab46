/*
 * Supplies HasBookedAnyShiftStrategyRetrofit instances for injection. Each get() asks the provider
 * for an ApiComponent and constructs a new strategy, so the deserializer registration and service
 * creation repeat on every call.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.booking.strategies;

import com.lordemex.moover.DI.components.ApiComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HasBookedAnyShiftStrategyRetrofit_Factory implements Factory<HasBookedAnyShiftStrategyRetrofit> {
  private final Provider<ApiComponent> apiComponentProvider;

  public HasBookedAnyShiftStrategyRetrofit_Factory(Provider<ApiComponent> apiComponentProvider) {  
    // Enforced only when assertions are enabled; without them a null provider fails at the first
    // get().
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public HasBookedAnyShiftStrategyRetrofit get() {  
    return new HasBookedAnyShiftStrategyRetrofit(apiComponentProvider.get());
  }

  public static Factory<HasBookedAnyShiftStrategyRetrofit> create(Provider<ApiComponent> apiComponentProvider) {  
    return new HasBookedAnyShiftStrategyRetrofit_Factory(apiComponentProvider);
  }
}
