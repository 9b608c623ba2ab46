/*
 * Supplies the Retrofit RestAdapter returned by the module's eldavikRestAdapter method. Every
 * get() repeats that call and throws NullPointerException rather than passing on a null adapter.
 */
package com.lordemex.moover.DI.modules;

import dagger.internal.Factory;

import retrofit.RestAdapter;

public final class BaasApiModule_EldavikRestAdapterFactory implements Factory<RestAdapter> {
  private final BaasApiModule module;

  public BaasApiModule_EldavikRestAdapterFactory(BaasApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RestAdapter get() {
    RestAdapter provided = module.eldavikRestAdapter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that ties a new factory to the given module instance.
   */
  public static Factory<RestAdapter> create(BaasApiModule module) {
    return new BaasApiModule_EldavikRestAdapterFactory(module);
  }
}
