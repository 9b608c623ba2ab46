/*
 * Dagger factory that supplies MapViewModel by passing the ShippingManager from managerProvider to
 * ShippingModule.mapViewModel.
 */
package com.lordemex.moover.shipping.DI;

import com.lordemex.moover.shipping.domain.ShippingManager;
import com.lordemex.moover.shipping.views.card.map.MapViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingModule_MapViewModelFactory implements Factory<MapViewModel> {
  private final ShippingModule module;
  private final Provider<ShippingManager> managerProvider;

  public ShippingModule_MapViewModelFactory(
      ShippingModule module,
      Provider<ShippingManager> managerProvider) {
    // These asserts are inactive unless assertions are enabled, so null arguments are otherwise
    // stored and fail in get().
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public MapViewModel get() {
    // The manager provider is consulted on every call and a new MapViewModelEldavik is built each
    // time; a null result throws NullPointerException.
    MapViewModel provided = module.mapViewModel(managerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MapViewModel> create(
      ShippingModule module,
      Provider<ShippingManager> managerProvider) {
    return new ShippingModule_MapViewModelFactory(module, managerProvider);
  }
}
