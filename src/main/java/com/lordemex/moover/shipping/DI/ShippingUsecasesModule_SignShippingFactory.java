/*
 * Dagger factory for SignShipping: each get() obtains a ShippingManager, calls
 * ShippingUsecasesModule.signShipping with it and guards the result against null.
 */
package com.lordemex.moover.shipping.DI;

import com.lordemex.moover.shipping.domain.ShippingManager;
import com.lordemex.moover.shipping.views.signing.model.SignShipping;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingUsecasesModule_SignShippingFactory implements Factory<SignShipping> {
  private final ShippingUsecasesModule module;

  private final Provider<ShippingManager> managerProvider;

  public ShippingUsecasesModule_SignShippingFactory(
      ShippingUsecasesModule module, Provider<ShippingManager> managerProvider) {
    // Effective only with assertions enabled.
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public SignShipping get() {
    // The manager is resolved here rather than in the constructor, so building the factory does
    // not build the manager.
    SignShipping provided = module.signShipping(managerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<SignShipping> create(
      ShippingUsecasesModule module, Provider<ShippingManager> managerProvider) {
    return new ShippingUsecasesModule_SignShippingFactory(module, managerProvider);
  }
}
