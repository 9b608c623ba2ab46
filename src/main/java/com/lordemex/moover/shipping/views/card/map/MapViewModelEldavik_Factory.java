/*
 * Dagger factory that builds MapViewModelEldavik from a ShippingManager provider; create wraps the
 * provider and get performs the construction.
 */
package com.lordemex.moover.shipping.views.card.map;

import com.lordemex.moover.shipping.domain.ShippingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapViewModelEldavik_Factory implements Factory<MapViewModelEldavik> {
  private final Provider<ShippingManager> shippingManagerProvider;

  public MapViewModelEldavik_Factory(Provider<ShippingManager> shippingManagerProvider) {
    // Only checked when Java assertions are enabled.
    assert shippingManagerProvider != null;
    this.shippingManagerProvider = shippingManagerProvider;
  }

  @Override
  public MapViewModelEldavik get() {
    // The provider is queried on every call, so each get builds a new view model.
    return new MapViewModelEldavik(shippingManagerProvider.get());
  }

  public static Factory<MapViewModelEldavik> create(Provider<ShippingManager> shippingManagerProvider) {
    return new MapViewModelEldavik_Factory(shippingManagerProvider);
  }
}
