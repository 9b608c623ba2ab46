/*
 * A Dagger factory that builds a new ShippingGlobalInfoVM on each get. It takes the
 * FetchShippingInfo from the provider at that moment, not when the factory is created.
 */
package com.lordemex.moover.shipping.views.card.info.viewmodel;

import com.lordemex.moover.shipping.views.card.info.model.FetchShippingInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Factory factory} for {@link ShippingGlobalInfoVM}.
 */
public final class ShippingGlobalInfoVM_Factory implements Factory<ShippingGlobalInfoVM> {
  private final Provider<FetchShippingInfo> fetchSpeditionProvider;

  public ShippingGlobalInfoVM_Factory(Provider<FetchShippingInfo> fetchSpeditionProvider) {
    // The check runs only when assertions are enabled. Without them a null provider is accepted
    // and fails later, in get.
    assert fetchSpeditionProvider != null;
    this.fetchSpeditionProvider = fetchSpeditionProvider;
  }

  @Override public ShippingGlobalInfoVM get() {
    // Each call produces a separate view model, so two callers never share one instance through
    // this factory.
    return new ShippingGlobalInfoVM(fetchSpeditionProvider.get());
  }

  /**
   * A static entry point that matches the constructor but returns the Factory interface type.
   */
  public static Factory<ShippingGlobalInfoVM> create(Provider<FetchShippingInfo> fetchSpeditionProvider) {
    return new ShippingGlobalInfoVM_Factory(fetchSpeditionProvider);
  }
}
