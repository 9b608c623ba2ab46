/*
 * Supplies FetchCurrentSpedition for dependency injection, holding providers for its ApiComponent
 * and CurrentSpeditionManager and resolving both only when get() is called.
 */
package com.lordemex.moover.user.io.eldavik.mooves.strategies;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.user.io.mooves.strategies.CurrentSpeditionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchCurrentSpedition_Factory implements Factory<FetchCurrentSpedition> {
  private final Provider<ApiComponent> apiComponentProvider;
  private final Provider<CurrentSpeditionManager> managerProvider;

  public FetchCurrentSpedition_Factory(Provider<ApiComponent> apiComponentProvider, Provider<CurrentSpeditionManager> managerProvider) {  
    // These assertions are skipped unless the JVM runs with assertions enabled, so they do not
    // guarantee non-null providers.
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public FetchCurrentSpedition get() {  
    // Each call constructs a new strategy, which repeats its service setup.
    return new FetchCurrentSpedition(apiComponentProvider.get(), managerProvider.get());
  }

  public static Factory<FetchCurrentSpedition> create(Provider<ApiComponent> apiComponentProvider, Provider<CurrentSpeditionManager> managerProvider) {  
    return new FetchCurrentSpedition_Factory(apiComponentProvider, managerProvider);
  }
}
