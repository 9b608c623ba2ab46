/*
 * Dagger provider that constructs a new HasCheckedIn, and so a new service, on every get(), using
 * the ApiComponent current at that call.
 */
package com.lordemex.moover.shifts.domain.implementations.eldavik.current.strategies;

import com.lordemex.moover.DI.components.ApiComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HasCheckedIn_Factory implements Factory<HasCheckedIn> {
  private final Provider<ApiComponent> apiComponentProvider;

  public HasCheckedIn_Factory(Provider<ApiComponent> apiComponentProvider) {  
    // This null check runs only with assertions enabled; otherwise a null provider fails later,
    // when get() calls it.
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public HasCheckedIn get() {  
    return new HasCheckedIn(apiComponentProvider.get());
  }

  /**
   * Static entry point with the same effect as calling the constructor.
   */
  public static Factory<HasCheckedIn> create(Provider<ApiComponent> apiComponentProvider) {  
    return new HasCheckedIn_Factory(apiComponentProvider);
  }
}
