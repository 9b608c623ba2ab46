/*
 * Dagger factory that turns ShippingManagerUsecasesModule.advanceShipping into a Provider,
 * fetching the ApiComponent from its provider on each get().
 */
package com.lordemex.moover.shipping.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.shipping.domain.usecase.AdvanceShipping;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingManagerUsecasesModule_AdvanceShippingFactory implements Factory<AdvanceShipping> {
  private final ShippingManagerUsecasesModule module;
  private final Provider<ApiComponent> apiComponentProvider;

  public ShippingManagerUsecasesModule_AdvanceShippingFactory(
      ShippingManagerUsecasesModule module,
      Provider<ApiComponent> apiComponentProvider) {
    // These null checks are Java asserts, so they do nothing unless assertions are enabled at run
    // time.
    assert module != null;
    this.module = module;
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public AdvanceShipping get() {
    // Every call builds a new AdvanceShippingUsecase, and the non-null check turns a null from the
    // module into an immediate NullPointerException.
    AdvanceShipping provided = module.advanceShipping(apiComponentProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AdvanceShipping> create(
      ShippingManagerUsecasesModule module,
      Provider<ApiComponent> apiComponentProvider) {
    return new ShippingManagerUsecasesModule_AdvanceShippingFactory(module, apiComponentProvider);
  }
}
