/*
 * Dagger factory for FetchShippingInfo: get() fetches a ShippingManager from managerProvider,
 * hands it to ShippingUsecasesModule.fetchShippingInfo, and returns the non-null result.
 */
package com.lordemex.moover.shipping.DI;

import com.lordemex.moover.shipping.domain.ShippingManager;
import com.lordemex.moover.shipping.views.card.info.model.FetchShippingInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingUsecasesModule_FetchShippingInfoFactory
    implements Factory<FetchShippingInfo> {
  private final ShippingUsecasesModule module;

  private final Provider<ShippingManager> managerProvider;

  public ShippingUsecasesModule_FetchShippingInfoFactory(
      ShippingUsecasesModule module, Provider<ShippingManager> managerProvider) {
    // Assertions guard against null wiring only when enabled at run time.
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public FetchShippingInfo get() {
    // The provider is consulted on each call, so the manager passed in can differ between calls if
    // its binding is unscoped.
    FetchShippingInfo provided = module.fetchShippingInfo(managerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FetchShippingInfo> create(
      ShippingUsecasesModule module, Provider<ShippingManager> managerProvider) {
    return new ShippingUsecasesModule_FetchShippingInfoFactory(module, managerProvider);
  }
}
