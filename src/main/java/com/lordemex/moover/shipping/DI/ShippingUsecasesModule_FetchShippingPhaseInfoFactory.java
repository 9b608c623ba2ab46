/*
 * Produces FetchShippingPhaseInfo values for Dagger by delegating to
 * ShippingUsecasesModule.fetchShippingPhaseInfo with a ShippingManager obtained from
 * managerProvider inside get().
 */
package com.lordemex.moover.shipping.DI;

import com.lordemex.moover.shipping.domain.ShippingManager;
import com.lordemex.moover.shipping.views.card.status.model.FetchShippingPhaseInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingUsecasesModule_FetchShippingPhaseInfoFactory
    implements Factory<FetchShippingPhaseInfo> {
  private final ShippingUsecasesModule module;

  private final Provider<ShippingManager> managerProvider;

  public ShippingUsecasesModule_FetchShippingPhaseInfoFactory(
      ShippingUsecasesModule module, Provider<ShippingManager> managerProvider) {
    // Both asserts are skipped unless the JVM runs with assertions on, so null wiring is not
    // stopped here in normal runs.
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public FetchShippingPhaseInfo get() {
    FetchShippingPhaseInfo provided = module.fetchShippingPhaseInfo(managerProvider.get());
    // The module method is declared without @Nullable, so a null return is reported as a
    // NullPointerException rather than passed on.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FetchShippingPhaseInfo> create(
      ShippingUsecasesModule module, Provider<ShippingManager> managerProvider) {
    return new ShippingUsecasesModule_FetchShippingPhaseInfoFactory(module, managerProvider);
  }
}
