/*
 * Dagger provider that builds a new FetchCurrentShift on each get(), taking the ApiComponent from
 * the wrapped provider at that moment.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.current.strategies;

import com.lordemex.moover.DI.components.ApiComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchCurrentShift_Factory implements Factory<FetchCurrentShift> {
  private final Provider<ApiComponent> apiComponentProvider;

  public FetchCurrentShift_Factory(Provider<ApiComponent> apiComponentProvider) {  
    // This null check runs only when assertions are enabled.
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public FetchCurrentShift get() {  
    // Nothing is cached here: each call constructs a fresh instance, and with it a fresh Retrofit
    // service.
    return new FetchCurrentShift(apiComponentProvider.get());
  }

  public static Factory<FetchCurrentShift> create(Provider<ApiComponent> apiComponentProvider) {  
    return new FetchCurrentShift_Factory(apiComponentProvider);
  }
}
