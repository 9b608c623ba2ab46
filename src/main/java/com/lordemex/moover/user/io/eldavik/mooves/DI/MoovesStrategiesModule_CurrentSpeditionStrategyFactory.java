/*
 * Supplies CompleteCurrentSpeditionStrategy by calling the module's currentSpeditionStrategy
 * method, with an ApiComponent looked up on every get.
 */
package com.lordemex.moover.user.io.eldavik.mooves.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.user.io.mooves.strategies.CompleteCurrentSpeditionStrategy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoovesStrategiesModule_CurrentSpeditionStrategyFactory implements Factory<CompleteCurrentSpeditionStrategy> {
  private final MoovesStrategiesModule module;
  /**
   * The only dependency; in DaggerBaasMoovesStrategiesComponent this is the unscoped ApiModule
   * factory, so each get sees a new ApiComponent.
   */
  private final Provider<ApiComponent> apiComponentProvider;

  public MoovesStrategiesModule_CurrentSpeditionStrategyFactory(MoovesStrategiesModule module,
      Provider<ApiComponent> apiComponentProvider) {  
    assert module != null;
    this.module = module;
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public CompleteCurrentSpeditionStrategy get() {  
    CompleteCurrentSpeditionStrategy provided = module.currentSpeditionStrategy(apiComponentProvider.get());
    // A null from the module method becomes a NullPointerException here instead of reaching
    // BaasMoovesHelper.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used by the component's initialize method; it behaves the same as calling
   * the constructor.
   */
  public static Factory<CompleteCurrentSpeditionStrategy> create(MoovesStrategiesModule module,
      Provider<ApiComponent> apiComponentProvider) {  
    return new MoovesStrategiesModule_CurrentSpeditionStrategyFactory(module, apiComponentProvider);
  }
}
