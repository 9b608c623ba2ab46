/*
 * Dagger factory that exposes ShippingManagerUsecasesModule.fetchShipping as a Provider, resolving
 * the ApiComponent on each get().
 */
package com.lordemex.moover.shipping.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.shipping.domain.usecase.FetchShipping;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingManagerUsecasesModule_FetchShippingFactory implements Factory<FetchShipping> {
  private final ShippingManagerUsecasesModule module;
  private final Provider<ApiComponent> apiComponentProvider;

  public ShippingManagerUsecasesModule_FetchShippingFactory(
      ShippingManagerUsecasesModule module,
      Provider<ApiComponent> apiComponentProvider) {
    // These null checks are asserts and are skipped unless the runtime enables assertions.
    assert module != null;
    this.module = module;
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public FetchShipping get() {
    // The module returns a new FetchShippingUsecase per call, so repeated get() calls yield
    // distinct objects; a null result becomes a NullPointerException.
    FetchShipping provided = module.fetchShipping(apiComponentProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same arguments as the constructor, returned as the Factory interface.
   */
  public static Factory<FetchShipping> create(
      ShippingManagerUsecasesModule module,
      Provider<ApiComponent> apiComponentProvider) {
    return new ShippingManagerUsecasesModule_FetchShippingFactory(module, apiComponentProvider);
  }
}
