/*
 * Dagger factory that creates a new FetchItemsUsecase on each get call, with a ShippingManager
 * taken from the provider.
 */
package com.lordemex.moover.shipping.views.cart.model;

import com.lordemex.moover.shipping.domain.ShippingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchItemsUsecase_Factory implements Factory<FetchItemsUsecase> {
  private final Provider<ShippingManager> managerProvider;

  public FetchItemsUsecase_Factory(Provider<ShippingManager> managerProvider) {  
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public FetchItemsUsecase get() {  
    // The provider is called on every get, so use cases share a manager only if the provider
    // returns the same instance.
    return new FetchItemsUsecase(managerProvider.get());
  }

  public static Factory<FetchItemsUsecase> create(Provider<ShippingManager> managerProvider) {  
    return new FetchItemsUsecase_Factory(managerProvider);
  }
}
