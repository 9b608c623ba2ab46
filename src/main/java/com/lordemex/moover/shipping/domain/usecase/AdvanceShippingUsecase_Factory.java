/*
 * Dagger factory that builds a new AdvanceShippingUsecase on every get() call, taking the
 * ApiComponent from its provider each time.
 */
package com.lordemex.moover.shipping.domain.usecase;

import com.lordemex.moover.DI.components.ApiComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvanceShippingUsecase_Factory
    implements Factory<AdvanceShippingUsecase> {
  private final Provider<ApiComponent> apiComponentProvider;

  public AdvanceShippingUsecase_Factory(Provider<ApiComponent> apiComponentProvider) {
    // This null check runs only when the JVM has assertions enabled.
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public AdvanceShippingUsecase get() {
    return new AdvanceShippingUsecase(apiComponentProvider.get());
  }

  /**
   * Static helper equivalent to calling the constructor.
   */
  public static Factory<AdvanceShippingUsecase> create(
      Provider<ApiComponent> apiComponentProvider) {
    return new AdvanceShippingUsecase_Factory(apiComponentProvider);
  }
}
