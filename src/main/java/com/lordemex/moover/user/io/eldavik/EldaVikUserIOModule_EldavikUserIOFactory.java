/*
 * Adapts the module's eldavikUserIO method to the Provider interface, so the graph can request
 * EldavikUserIO on demand without caching it.
 */
package com.lordemex.moover.user.io.eldavik;

import com.lordemex.moover.user.io.eldavik.mooves.BaasMoovesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds EldavikUserIO through the module method. It pulls a helper from its provider on every
 * get.
 */
public final class EldaVikUserIOModule_EldavikUserIOFactory implements Factory<EldavikUserIO> {
  private final EldaVikUserIOModule module;
  private final Provider<BaasMoovesHelper> moovesHelperProvider;

  public EldaVikUserIOModule_EldavikUserIOFactory(EldaVikUserIOModule module,
      Provider<BaasMoovesHelper> moovesHelperProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument
    // surfaces later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert moovesHelperProvider != null;
    this.moovesHelperProvider = moovesHelperProvider;
  }

  @Override
  public EldavikUserIO get() {  
    EldavikUserIO provided = module.eldavikUserIO(moovesHelperProvider.get());
    // The provides method is not marked nullable, so a null result is rejected here rather than
    // passed on to dependents.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EldavikUserIO> create(EldaVikUserIOModule module, Provider<BaasMoovesHelper> moovesHelperProvider) {  
    return new EldaVikUserIOModule_EldavikUserIOFactory(module, moovesHelperProvider);
  }
}
