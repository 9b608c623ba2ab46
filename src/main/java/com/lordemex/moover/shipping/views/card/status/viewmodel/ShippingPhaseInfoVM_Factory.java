/*
 * Dagger factory that builds a new ShippingPhaseInfoVM on each get call, taking its
 * FetchShippingPhaseInfo from the supplied provider.
 */
package com.lordemex.moover.shipping.views.card.status.viewmodel;

import com.lordemex.moover.shipping.views.card.status.model.FetchShippingPhaseInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingPhaseInfoVM_Factory implements Factory<ShippingPhaseInfoVM> {
  private final Provider<FetchShippingPhaseInfo> shippingPhaseInfoProvider;

  public ShippingPhaseInfoVM_Factory(Provider<FetchShippingPhaseInfo> shippingPhaseInfoProvider) {  
    // This null check runs only when JVM assertions are enabled.
    assert shippingPhaseInfoProvider != null;
    this.shippingPhaseInfoProvider = shippingPhaseInfoProvider;
  }

  @Override
  public ShippingPhaseInfoVM get() {  
    // The provider is queried on every call, so whether view models share one fetcher depends on
    // what that provider returns.
    return new ShippingPhaseInfoVM(shippingPhaseInfoProvider.get());
  }

  public static Factory<ShippingPhaseInfoVM> create(Provider<FetchShippingPhaseInfo> shippingPhaseInfoProvider) {  
    return new ShippingPhaseInfoVM_Factory(shippingPhaseInfoProvider);
  }
}
