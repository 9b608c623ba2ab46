/*
 * Turns the module's acceptSpedition method into a Provider. Each get pulls an ApiComponent and a
 * CurrentSpeditionManager from their providers, calls the module, and rejects a null result. The
 * factory holds no instance itself, so any caching is left to the caller.
 */
package com.lordemex.moover.user.io.eldavik.mooves.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.user.io.mooves.strategies.AcceptSpeditionStrategy;
import com.lordemex.moover.user.io.mooves.strategies.CurrentSpeditionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoovesStrategiesModule_AcceptSpeditionFactory implements Factory<AcceptSpeditionStrategy> {
  private final MoovesStrategiesModule module;
  private final Provider<ApiComponent> apiComponentProvider;
  private final Provider<CurrentSpeditionManager> managerProvider;

  public MoovesStrategiesModule_AcceptSpeditionFactory(MoovesStrategiesModule module,
      Provider<ApiComponent> apiComponentProvider, Provider<CurrentSpeditionManager> managerProvider) {  
    // Asserts act only when assertions are enabled; otherwise null arguments pass through
    // unnoticed until get().
    assert module != null;
    this.module = module;
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public AcceptSpeditionStrategy get() {  
    // The API provider is queried before the manager provider, because Java evaluates arguments
    // left to right. With unscoped providers, both calls produce new objects here.
    AcceptSpeditionStrategy provided = module.acceptSpedition(apiComponentProvider.get(), managerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AcceptSpeditionStrategy> create(MoovesStrategiesModule module, Provider<ApiComponent> apiComponentProvider, Provider<CurrentSpeditionManager> managerProvider) {  
    return new MoovesStrategiesModule_AcceptSpeditionFactory(module, apiComponentProvider, managerProvider);
  }
}
