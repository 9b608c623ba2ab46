/*
 * Dagger factory for AdvanceShipping that calls ShippingUsecasesModule.advanceShipping with a
 * ShippingManager from managerProvider each time get() runs. It caches nothing itself, so every
 * get() reaches the module method again.
 */
package com.lordemex.moover.shipping.DI;

import com.lordemex.moover.shipping.domain.ShippingManager;
import com.lordemex.moover.shipping.views.advancer.viewmodel.AdvanceShipping;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingUsecasesModule_AdvanceShippingFactory
    implements Factory<AdvanceShipping> {
  private final ShippingUsecasesModule module;

  private final Provider<ShippingManager> managerProvider;

  public ShippingUsecasesModule_AdvanceShippingFactory(
      ShippingUsecasesModule module, Provider<ShippingManager> managerProvider) {
    // Active only with assertions enabled.
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public AdvanceShipping get() {
    AdvanceShipping provided = module.advanceShipping(managerProvider.get());
    // A null from the module method breaks its non-null contract and is turned into a
    // NullPointerException here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AdvanceShipping> create(
      ShippingUsecasesModule module, Provider<ShippingManager> managerProvider) {
    return new ShippingUsecasesModule_AdvanceShippingFactory(module, managerProvider);
  }
}
