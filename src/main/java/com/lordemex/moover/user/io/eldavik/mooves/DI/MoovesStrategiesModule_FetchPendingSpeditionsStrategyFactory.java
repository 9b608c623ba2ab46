/*
 * Supplies FetchPendingSpeditionsStrategy from the module method, looking up an ApiComponent on
 * each get and rejecting a null result.
 */
package com.lordemex.moover.user.io.eldavik.mooves.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.user.io.mooves.strategies.FetchPendingSpeditionsStrategy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoovesStrategiesModule_FetchPendingSpeditionsStrategyFactory implements Factory<FetchPendingSpeditionsStrategy> {
  private final MoovesStrategiesModule module;
  /**
   * The only input here; this strategy takes no current-spedition manager, unlike the accept and
   * fetch-current bindings.
   */
  private final Provider<ApiComponent> apiComponentProvider;

  public MoovesStrategiesModule_FetchPendingSpeditionsStrategyFactory(MoovesStrategiesModule module,
      Provider<ApiComponent> apiComponentProvider) {  
    assert module != null;
    this.module = module;
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public FetchPendingSpeditionsStrategy get() {  
    // Each get builds a new strategy, so callers that want one shared instance must keep the first
    // result.
    FetchPendingSpeditionsStrategy provided = module.fetchPendingSpeditionsStrategy(apiComponentProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static factory that only forwards to the constructor, so the same non-null expectations apply.
   */
  public static Factory<FetchPendingSpeditionsStrategy> create(MoovesStrategiesModule module,
      Provider<ApiComponent> apiComponentProvider) {  
    return new MoovesStrategiesModule_FetchPendingSpeditionsStrategyFactory(module, apiComponentProvider);
  }
}
