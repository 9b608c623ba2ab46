/*
 * Dagger factory for the advancer view model, feeding the views-layer AdvanceShipping from its
 * provider into ShippingModule.shippingAdvancerViewModel.
 */
package com.lordemex.moover.shipping.DI;

import com.lordemex.moover.shipping.views.advancer.viewmodel.AdvanceShipping;
import com.lordemex.moover.shipping.views.advancer.viewmodel.ShippingAdvancerViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingModule_ShippingAdvancerViewModelFactory implements Factory<ShippingAdvancerViewModel> {
  private final ShippingModule module;
  /**
   * Provides the views.advancer.viewmodel AdvanceShipping, a different type from the domain use
   * case with the same simple name in ShippingManagerUsecasesModule.
   */
  private final Provider<AdvanceShipping> advanceShippingProvider;

  public ShippingModule_ShippingAdvancerViewModelFactory(
      ShippingModule module,
      Provider<AdvanceShipping> advanceShippingProvider) {
    // These are asserts only and are skipped unless assertions are enabled.
    assert module != null;
    this.module = module;
    assert advanceShippingProvider != null;
    this.advanceShippingProvider = advanceShippingProvider;
  }

  @Override
  public ShippingAdvancerViewModel get() {
    // A fresh ShippingAdvancerVM is built per call, and a null from the module is turned into
    // NullPointerException.
    ShippingAdvancerViewModel provided = module.shippingAdvancerViewModel(advanceShippingProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ShippingAdvancerViewModel> create(
      ShippingModule module,
      Provider<AdvanceShipping> advanceShippingProvider) {
    return new ShippingModule_ShippingAdvancerViewModelFactory(module, advanceShippingProvider);
  }
}
