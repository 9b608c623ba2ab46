/*
 * Dagger Factory that returns the WeldatorWrapper given by WeldaTorModule's wrapper method,
 * calling it on every get() without caching.
 */
package com.lordemex.moover.weldator.DI;

import com.lordemex.moover.weldator.WeldatorWrapper;

import dagger.internal.Factory;

public final class WeldaTorModule_WrapperFactory implements Factory<WeldatorWrapper> {
  private final WeldaTorModule module;

  public WeldaTorModule_WrapperFactory(WeldaTorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WeldatorWrapper get() {
    WeldatorWrapper provided = module.wrapper();
    // The binding is not @Nullable, so a null wrapper is turned into an immediate
    // NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WeldatorWrapper> create(WeldaTorModule module) {
    return new WeldaTorModule_WrapperFactory(module);
  }
}
