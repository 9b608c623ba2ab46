/*
 * Adapts ShippingManagerModule.shippingManager to Dagger's Provider interface. The module and the
 * providers for the three use cases and the Context are held from construction, and get() pulls
 * one value from each and hands them to the module.
 */
package com.lordemex.moover.shipping.DI;

import android.content.Context;

import com.lordemex.moover.shipping.domain.ShippingManager;
import com.lordemex.moover.shipping.domain.usecase.AdvanceShipping;
import com.lordemex.moover.shipping.domain.usecase.CompleteShipping;
import com.lordemex.moover.shipping.domain.usecase.FetchShipping;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Resolves all four dependencies from their providers on every get() and passes them to the
 * module. Nothing is cached here, so each call builds a new ShippingManagerEldavik. One-per-scope
 * sharing has to come from whatever wraps this factory.
 */
public final class ShippingManagerModule_ShippingManagerFactory implements Factory<ShippingManager> {
  private final ShippingManagerModule module;
  private final Provider<FetchShipping> fetchShippingProvider;
  private final Provider<AdvanceShipping> advanceShippingProvider;
  private final Provider<CompleteShipping> completeShippingProvider;
  private final Provider<Context> contextProvider;

  public ShippingManagerModule_ShippingManagerFactory(
      ShippingManagerModule module,
      Provider<FetchShipping> fetchShippingProvider,
      Provider<AdvanceShipping> advanceShippingProvider,
      Provider<CompleteShipping> completeShippingProvider,
      Provider<Context> contextProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored and surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert fetchShippingProvider != null;
    this.fetchShippingProvider = fetchShippingProvider;
    assert advanceShippingProvider != null;
    this.advanceShippingProvider = advanceShippingProvider;
    assert completeShippingProvider != null;
    this.completeShippingProvider = completeShippingProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShippingManager get() {
    // Each provider is asked once per call, and whether it returns a shared or a fresh instance
    // depends on the provider passed in, not on this class.
    ShippingManager provided = module.shippingManager(fetchShippingProvider.get(), advanceShippingProvider.get(), completeShippingProvider.get(), contextProvider.get());
    // A null from the module fails fast here instead of reaching the view models that depend on
    // the manager.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point with the same arguments as the constructor, typed as the Factory interface.
   */
  public static Factory<ShippingManager> create(
      ShippingManagerModule module,
      Provider<FetchShipping> fetchShippingProvider,
      Provider<AdvanceShipping> advanceShippingProvider,
      Provider<CompleteShipping> completeShippingProvider,
      Provider<Context> contextProvider) {
    return new ShippingManagerModule_ShippingManagerFactory(module, fetchShippingProvider, advanceShippingProvider, completeShippingProvider, contextProvider);
  }
}
