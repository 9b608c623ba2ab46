/*
 * Supplies the Context returned by the module's provideApplicationContext method. Every get()
 * repeats the call, and a null result throws NullPointerException instead of being handed on.
 */
package com.lordemex.moover.DI.modules;

import android.content.Context;

import dagger.internal.Factory;

public final class RootModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final RootModule module;

  public RootModule_ProvideApplicationContextFactory(RootModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // Nothing is stored here, so whether the same Context comes back each time depends on the
    // module.
    Context provided = module.provideApplicationContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(RootModule module) {
    return new RootModule_ProvideApplicationContextFactory(module);
  }
}
