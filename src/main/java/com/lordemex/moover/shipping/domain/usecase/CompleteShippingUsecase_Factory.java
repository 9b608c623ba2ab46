/*
 * Dagger factory that creates a new CompleteShippingUsecase on each get(). It fetches both the
 * ApiComponent and the IUser from their providers at that moment, so each instance is bound to
 * whichever user the provider returns then.
 */
package com.lordemex.moover.shipping.domain.usecase;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.user.IUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompleteShippingUsecase_Factory
    implements Factory<CompleteShippingUsecase> {
  private final Provider<ApiComponent> apiComponentProvider;
  private final Provider<IUser> userProvider;

  public CompleteShippingUsecase_Factory(
      Provider<ApiComponent> apiComponentProvider, Provider<IUser> userProvider) {
    // These null checks run only when assertions are enabled.
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public CompleteShippingUsecase get() {
    return new CompleteShippingUsecase(apiComponentProvider.get(), userProvider.get());
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<CompleteShippingUsecase> create(
      Provider<ApiComponent> apiComponentProvider, Provider<IUser> userProvider) {
    return new CompleteShippingUsecase_Factory(apiComponentProvider, userProvider);
  }
}
