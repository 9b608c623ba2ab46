/*
 * Supplies FetchCurrentSpeditionStrategy by passing an ApiComponent and a CurrentSpeditionManager
 * to the module method, with each fetched from its provider on every get. A null result is
 * refused.
 */
package com.lordemex.moover.user.io.eldavik.mooves.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.user.io.mooves.strategies.CurrentSpeditionManager;
import com.lordemex.moover.user.io.mooves.strategies.FetchCurrentSpeditionStrategy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoovesStrategiesModule_FetchCurrentSpeditionFactory implements Factory<FetchCurrentSpeditionStrategy> {
  private final MoovesStrategiesModule module;
  private final Provider<ApiComponent> apiComponentProvider;
  /**
   * In the strategies component, this is the same provider object given to the accept factory, yet
   * each get still makes a new manager because the provider is not scoped.
   */
  private final Provider<CurrentSpeditionManager> managerProvider;

  public MoovesStrategiesModule_FetchCurrentSpeditionFactory(MoovesStrategiesModule module,
      Provider<ApiComponent> apiComponentProvider, Provider<CurrentSpeditionManager> managerProvider) {  
    // The constructor checks are asserts, so they do nothing when assertions are disabled.
    assert module != null;
    this.module = module;
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public FetchCurrentSpeditionStrategy get() {  
    // Nothing is cached: two get calls yield two strategies, two ApiComponents and two managers.
    FetchCurrentSpeditionStrategy provided = module.fetchCurrentSpedition(apiComponentProvider.get(), managerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FetchCurrentSpeditionStrategy> create(MoovesStrategiesModule module,
      Provider<ApiComponent> apiComponentProvider, Provider<CurrentSpeditionManager> managerProvider) {  
    return new MoovesStrategiesModule_FetchCurrentSpeditionFactory(module, apiComponentProvider, managerProvider);
  }
}
