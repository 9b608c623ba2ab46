/*
 * Dagger factory that builds FetchIdleSpeditions from a provided ApiComponent.
 */
package com.lordemex.moover.idleSpeditions.currentMoovesList;

import com.lordemex.moover.DI.components.ApiComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchIdleSpeditions_Factory implements Factory<FetchIdleSpeditions> {
  private final Provider<ApiComponent> apiComponentProvider;

  public FetchIdleSpeditions_Factory(Provider<ApiComponent> apiComponentProvider) {  
    // A null provider is caught here only when Java assertions are enabled; otherwise it fails
    // later, inside get.
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public FetchIdleSpeditions get() {    
    // Each call builds a new instance and asks the provider again; nothing is cached here.
    return new FetchIdleSpeditions(apiComponentProvider.get());
  }

  public static Factory<FetchIdleSpeditions> create(Provider<ApiComponent> apiComponentProvider) {    
    return new FetchIdleSpeditions_Factory(apiComponentProvider);
  }
}
