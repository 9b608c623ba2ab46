/*
 * Builds FetchMetric instances from an ApiComponent provider and a user provider. Both providers
 * are called again on each get(), so each FetchMetric is built with whatever they supply at that
 * moment.
 */
package com.lordemex.moover.statistics.manager.reader.strategies;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.user.IUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchMetric_Factory implements Factory<FetchMetric> {
  private final Provider<ApiComponent> apiComponentProvider;
  private final Provider<IUser> userProvider;

  public FetchMetric_Factory(
      Provider<ApiComponent> apiComponentProvider, Provider<IUser> userProvider) {
    // These null checks on the providers take effect only when assertions are enabled.
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public FetchMetric get() {
    // Each call also registers the deserializer and creates the service inside the FetchMetric
    // constructor.
    return new FetchMetric(apiComponentProvider.get(), userProvider.get());
  }

  public static Factory<FetchMetric> create(
      Provider<ApiComponent> apiComponentProvider, Provider<IUser> userProvider) {
    return new FetchMetric_Factory(apiComponentProvider, userProvider);
  }
}
