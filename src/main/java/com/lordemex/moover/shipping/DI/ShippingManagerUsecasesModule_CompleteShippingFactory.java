/*
 * Dagger factory for the complete-shipping use case. Unlike the fetch and advance factories, it
 * holds two providers: one for the ApiComponent and one for the current IUser.
 */
package com.lordemex.moover.shipping.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.shipping.domain.usecase.CompleteShipping;
import com.lordemex.moover.user.IUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingManagerUsecasesModule_CompleteShippingFactory implements Factory<CompleteShipping> {
  private final ShippingManagerUsecasesModule module;
  private final Provider<ApiComponent> apiComponentProvider;
  private final Provider<IUser> userProvider;

  public ShippingManagerUsecasesModule_CompleteShippingFactory(
      ShippingManagerUsecasesModule module,
      Provider<ApiComponent> apiComponentProvider,
      Provider<IUser> userProvider) {
    // Asserts run only when assertions are enabled, so null providers are otherwise accepted and
    // fail later in get().
    assert module != null;
    this.module = module;
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public CompleteShipping get() {
    // The ApiComponent is resolved before the user on each call, and a fresh
    // CompleteShippingUsecase comes back every time; a null from the module raises
    // NullPointerException.
    CompleteShipping provided = module.completeShipping(apiComponentProvider.get(), userProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CompleteShipping> create(
      ShippingManagerUsecasesModule module,
      Provider<ApiComponent> apiComponentProvider,
      Provider<IUser> userProvider) {
    return new ShippingManagerUsecasesModule_CompleteShippingFactory(module, apiComponentProvider, userProvider);
  }
}
