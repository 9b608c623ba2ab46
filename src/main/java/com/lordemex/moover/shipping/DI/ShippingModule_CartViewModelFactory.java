/*
 * Dagger factory that builds the cart view model through ShippingModule.cartViewModel, resolving
 * FetchItems from its provider on each get().
 */
package com.lordemex.moover.shipping.DI;

import com.lordemex.moover.shipping.views.cart.model.FetchItems;
import com.lordemex.moover.shipping.views.cart.viewModel.ICartViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingModule_CartViewModelFactory implements Factory<ICartViewModel> {
  private final ShippingModule module;
  private final Provider<FetchItems> fetchItemsProvider;

  public ShippingModule_CartViewModelFactory(
      ShippingModule module,
      Provider<FetchItems> fetchItemsProvider) {
    // These asserts guard the constructor only when assertions are enabled at run time.
    assert module != null;
    this.module = module;
    assert fetchItemsProvider != null;
    this.fetchItemsProvider = fetchItemsProvider;
  }

  @Override
  public ICartViewModel get() {
    // Every call constructs a new CartViewModel, and a null return from the module is rejected
    // with NullPointerException.
    ICartViewModel provided = module.cartViewModel(fetchItemsProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static form of the constructor, returning the Factory interface.
   */
  public static Factory<ICartViewModel> create(
      ShippingModule module,
      Provider<FetchItems> fetchItemsProvider) {
    return new ShippingModule_CartViewModelFactory(module, fetchItemsProvider);
  }
}
