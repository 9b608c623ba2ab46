/*
 * Dagger factory that supplies ShippingStatusViewModel by calling
 * ShippingModule.shippingStatusViewModel with a ShippingManager taken from managerProvider on
 * every get(). create() is a static shortcut for the constructor.
 */
package com.lordemex.moover.shipping.DI;

import com.lordemex.moover.shipping.domain.ShippingManager;
import com.lordemex.moover.shipping.statusViewModel.ShippingStatusViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wraps ShippingModule.shippingStatusViewModel. Each get() builds a new ShippingStatusVM.
 */
public final class ShippingModule_ShippingStatusViewModelFactory implements Factory<ShippingStatusViewModel> {
  private final ShippingModule module;
  private final Provider<ShippingManager> managerProvider;

  public ShippingModule_ShippingStatusViewModelFactory(
      ShippingModule module,
      Provider<ShippingManager> managerProvider) {
    // These asserts run only with assertions enabled; otherwise a null module or provider is
    // stored and fails later, inside get().
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public ShippingStatusViewModel get() {
    // The manager is requested from the provider on each call, so whether it is shared is decided
    // by that provider, not here.
    ShippingStatusViewModel provided = module.shippingStatusViewModel(managerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ShippingStatusViewModel> create(
      ShippingModule module,
      Provider<ShippingManager> managerProvider) {
    return new ShippingModule_ShippingStatusViewModelFactory(module, managerProvider);
  }
}
