/*
 * Builds AcceptSpeditionStrategyRetrofit for dependency injection, asking its two providers for an
 * ApiComponent and a CurrentSpeditionManager each time an instance is requested.
 */
package com.lordemex.moover.user.io.eldavik.mooves.strategies;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.user.io.mooves.strategies.CurrentSpeditionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptSpeditionStrategyRetrofit_Factory implements Factory<AcceptSpeditionStrategyRetrofit> {
  private final Provider<ApiComponent> apiComponentProvider;
  private final Provider<CurrentSpeditionManager> managerProvider;

  public AcceptSpeditionStrategyRetrofit_Factory(Provider<ApiComponent> apiComponentProvider, Provider<CurrentSpeditionManager> managerProvider) {  
    // These null checks run only when Java assertions are enabled. Otherwise a null provider is
    // stored, and calling get() on it throws later.
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public AcceptSpeditionStrategyRetrofit get() {  
    // Every call constructs a new strategy, so the constructor's service setup runs again for each
    // instance.
    return new AcceptSpeditionStrategyRetrofit(apiComponentProvider.get(), managerProvider.get());
  }

  public static Factory<AcceptSpeditionStrategyRetrofit> create(Provider<ApiComponent> apiComponentProvider, Provider<CurrentSpeditionManager> managerProvider) {  
    return new AcceptSpeditionStrategyRetrofit_Factory(apiComponentProvider, managerProvider);
  }
}
