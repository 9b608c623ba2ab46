/*
 * Dagger factory for UserActionVM: each get() asks managerProvider for a ShippingManager, passes
 * it to ShippingModule.userActionVM and returns the result, refusing null.
 */
package com.lordemex.moover.shipping.DI;

import com.lordemex.moover.shipping.action.UserActionVM;
import com.lordemex.moover.shipping.domain.ShippingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingModule_UserActionVMFactory implements Factory<UserActionVM> {
  private final ShippingModule module;

  private final Provider<ShippingManager> managerProvider;

  public ShippingModule_UserActionVMFactory(
      ShippingModule module, Provider<ShippingManager> managerProvider) {
    // Checked only when assertions are enabled; with them off, nulls pass through and surface as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public UserActionVM get() {
    UserActionVM provided = module.userActionVM(managerProvider.get());
    // The provides method is not marked @Nullable, so a null here is rejected at once instead of
    // reaching the injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserActionVM> create(
      ShippingModule module, Provider<ShippingManager> managerProvider) {
    return new ShippingModule_UserActionVMFactory(module, managerProvider);
  }
}
