/*
 * Creates FetchPendingSpeditions for dependency injection, reading the ApiComponent from its
 * provider each time get() runs, so every call yields a new instance.
 */
package com.lordemex.moover.user.io.eldavik.mooves.strategies;

import com.lordemex.moover.DI.components.ApiComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchPendingSpeditions_Factory implements Factory<FetchPendingSpeditions> {
  private final Provider<ApiComponent> apiComponentProvider;

  public FetchPendingSpeditions_Factory(Provider<ApiComponent> apiComponentProvider) {  
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public FetchPendingSpeditions get() {  
    return new FetchPendingSpeditions(apiComponentProvider.get());
  }

  /**
   * Static entry point that wraps the given provider; its non-null check applies only when
   * assertions are enabled.
   */
  public static Factory<FetchPendingSpeditions> create(Provider<ApiComponent> apiComponentProvider) {  
    return new FetchPendingSpeditions_Factory(apiComponentProvider);
  }
}
