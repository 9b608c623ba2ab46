/*
 * Dagger factory that builds the signer view model by passing SignShipping from its provider to
 * ShippingModule.shippingSignerViewModel.
 */
package com.lordemex.moover.shipping.DI;

import com.lordemex.moover.shipping.views.signing.model.SignShipping;
import com.lordemex.moover.shipping.views.signing.viewmodel.ShippingSignerViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingModule_ShippingSignerViewModelFactory implements Factory<ShippingSignerViewModel> {
  private final ShippingModule module;
  private final Provider<SignShipping> signShippingProvider;

  public ShippingModule_ShippingSignerViewModelFactory(
      ShippingModule module,
      Provider<SignShipping> signShippingProvider) {
    // Asserts run only when assertions are enabled, so otherwise a null module or provider is kept
    // and fails on the first get().
    assert module != null;
    this.module = module;
    assert signShippingProvider != null;
    this.signShippingProvider = signShippingProvider;
  }

  @Override
  public ShippingSignerViewModel get() {
    // A new ShippingSignerViewModelImpl is created on every call, and a null from the module
    // throws NullPointerException.
    ShippingSignerViewModel provided = module.shippingSignerViewModel(signShippingProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same arguments as the constructor, typed as Factory.
   */
  public static Factory<ShippingSignerViewModel> create(
      ShippingModule module,
      Provider<SignShipping> signShippingProvider) {
    return new ShippingModule_ShippingSignerViewModelFactory(module, signShippingProvider);
  }
}
