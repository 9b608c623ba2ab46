/*
 * Dagger factory that produces ShippingGlobalInfoViewModel through
 * ShippingModule.shippingInfoViewModel, resolving FetchShippingInfo from its provider on each
 * get().
 */
package com.lordemex.moover.shipping.DI;

import com.lordemex.moover.shipping.views.card.info.model.FetchShippingInfo;
import com.lordemex.moover.shipping.views.card.info.viewmodel.ShippingGlobalInfoViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingModule_ShippingInfoViewModelFactory implements Factory<ShippingGlobalInfoViewModel> {
  private final ShippingModule module;
  private final Provider<FetchShippingInfo> fetchShippingInfoProvider;

  public ShippingModule_ShippingInfoViewModelFactory(
      ShippingModule module,
      Provider<FetchShippingInfo> fetchShippingInfoProvider) {
    // These checks are Java asserts and do nothing unless assertions are enabled at run time.
    assert module != null;
    this.module = module;
    assert fetchShippingInfoProvider != null;
    this.fetchShippingInfoProvider = fetchShippingInfoProvider;
  }

  @Override
  public ShippingGlobalInfoViewModel get() {
    // Each call builds a new ShippingGlobalInfoVM, and a null from the module becomes a
    // NullPointerException rather than being returned.
    ShippingGlobalInfoViewModel provided = module.shippingInfoViewModel(fetchShippingInfoProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static counterpart of the constructor, returned as the Factory interface.
   */
  public static Factory<ShippingGlobalInfoViewModel> create(
      ShippingModule module,
      Provider<FetchShippingInfo> fetchShippingInfoProvider) {
    return new ShippingModule_ShippingInfoViewModelFactory(module, fetchShippingInfoProvider);
  }
}
