/*
 * Each get() takes a FetchShippingPhaseInfo from its provider and passes it to
 * ShippingModule.shippingPhaseInfoViewModel, returning what the module builds. The module and
 * provider are fixed at construction, and create() only wraps the constructor. Nothing is cached,
 * so every get() calls both the provider and the module method again.
 */
package com.lordemex.moover.shipping.DI;

import com.lordemex.moover.shipping.views.card.status.model.FetchShippingPhaseInfo;
import com.lordemex.moover.shipping.views.card.status.viewmodel.ShippingPhaseInfoViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingModule_ShippingPhaseInfoViewModelFactory
    implements Factory<ShippingPhaseInfoViewModel> {
  private final ShippingModule module;

  private final Provider<FetchShippingPhaseInfo> fetchShippingPhaseInfoProvider;

  public ShippingModule_ShippingPhaseInfoViewModelFactory(
      ShippingModule module, Provider<FetchShippingPhaseInfo> fetchShippingPhaseInfoProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null module or
    // provider is stored, and the NullPointerException comes at the first get().
    assert module != null;
    this.module = module;
    assert fetchShippingPhaseInfoProvider != null;
    this.fetchShippingPhaseInfoProvider = fetchShippingPhaseInfoProvider;
  }

  @Override
  public ShippingPhaseInfoViewModel get() {
    ShippingPhaseInfoViewModel provided =
        module.shippingPhaseInfoViewModel(fetchShippingPhaseInfoProvider.get());
    // The module method is not marked @Nullable, so a null it returns is stopped here rather than
    // handed on to whatever is being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ShippingPhaseInfoViewModel> create(
      ShippingModule module, Provider<FetchShippingPhaseInfo> fetchShippingPhaseInfoProvider) {
    return new ShippingModule_ShippingPhaseInfoViewModelFactory(
        module, fetchShippingPhaseInfoProvider);
  }
}
