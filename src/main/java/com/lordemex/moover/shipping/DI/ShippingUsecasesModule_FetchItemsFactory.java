/*
 * Supplies FetchItems by forwarding a ShippingManager from managerProvider to
 * ShippingUsecasesModule.fetchItems on every get(), with create() as a static alternative to the
 * constructor.
 */
package com.lordemex.moover.shipping.DI;

import com.lordemex.moover.shipping.domain.ShippingManager;
import com.lordemex.moover.shipping.views.cart.model.FetchItems;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingUsecasesModule_FetchItemsFactory implements Factory<FetchItems> {
  private final ShippingUsecasesModule module;

  private final Provider<ShippingManager> managerProvider;

  public ShippingUsecasesModule_FetchItemsFactory(
      ShippingUsecasesModule module, Provider<ShippingManager> managerProvider) {
    // Null arguments are caught here only under assertions; otherwise get() fails on the null
    // field.
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public FetchItems get() {
    FetchItems provided = module.fetchItems(managerProvider.get());
    // Rejects a null result so callers of get() never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FetchItems> create(
      ShippingUsecasesModule module, Provider<ShippingManager> managerProvider) {
    return new ShippingUsecasesModule_FetchItemsFactory(module, managerProvider);
  }
}
