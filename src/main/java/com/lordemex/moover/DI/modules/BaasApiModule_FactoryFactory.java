/*
 * Supplies the BaasRestFactory produced by the module's factory method. Each get() calls that
 * method again and fails with NullPointerException if it returns null, so consumers never receive
 * a null factory.
 */
package com.lordemex.moover.DI.modules;

import com.lordemex.moover.api.eldavik.json.BaasRestFactory;

import dagger.internal.Factory;

public final class BaasApiModule_FactoryFactory implements Factory<BaasRestFactory> {
  private final BaasApiModule module;

  /**
   * The module must be non-null, but the assert only checks this when assertions are enabled.
   */
  public BaasApiModule_FactoryFactory(BaasApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BaasRestFactory get() {
    BaasRestFactory provided = module.factory();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BaasRestFactory> create(BaasApiModule module) {
    return new BaasApiModule_FactoryFactory(module);
  }
}
