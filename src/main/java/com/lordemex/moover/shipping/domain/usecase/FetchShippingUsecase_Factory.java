/*
 * Dagger factory that returns a new FetchShippingUsecase from each get(), taking the ApiComponent
 * from its provider at that call.
 */
package com.lordemex.moover.shipping.domain.usecase;

import com.lordemex.moover.DI.components.ApiComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchShippingUsecase_Factory
    implements Factory<FetchShippingUsecase> {
  private final Provider<ApiComponent> apiComponentProvider;

  public FetchShippingUsecase_Factory(Provider<ApiComponent> apiComponentProvider) {
    // This check runs only when assertions are enabled.
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public FetchShippingUsecase get() {
    return new FetchShippingUsecase(apiComponentProvider.get());
  }

  /**
   * Static shortcut equivalent to the constructor.
   */
  public static Factory<FetchShippingUsecase> create(
      Provider<ApiComponent> apiComponentProvider) {
    return new FetchShippingUsecase_Factory(apiComponentProvider);
  }
}
