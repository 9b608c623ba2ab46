/*
 * Dagger factory that builds a new CartViewModel on each get call, taking a FetchItems from the
 * supplied provider at that moment.
 */
package com.lordemex.moover.shipping.views.cart.viewModel;

import com.lordemex.moover.shipping.views.cart.model.FetchItems;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartViewModel_Factory implements Factory<CartViewModel> {
  private final Provider<FetchItems> fetchItemsProvider;

  public CartViewModel_Factory(Provider<FetchItems> fetchItemsProvider) {  
    // The assert is checked only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later inside get.
    assert fetchItemsProvider != null;
    this.fetchItemsProvider = fetchItemsProvider;
  }

  @Override
  public CartViewModel get() {  
    return new CartViewModel(fetchItemsProvider.get());
  }

  public static Factory<CartViewModel> create(Provider<FetchItems> fetchItemsProvider) {
    return new CartViewModel_Factory(fetchItemsProvider);
  }
}
