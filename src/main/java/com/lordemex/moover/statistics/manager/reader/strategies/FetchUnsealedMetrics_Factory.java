/*
 * Dagger factory that builds a FetchUnsealedMetrics on each get call, taking the ApiComponent and
 * IUser from the two providers it holds. The static create method is a shortcut for the
 * constructor.
 */
package com.lordemex.moover.statistics.manager.reader.strategies;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.user.IUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchUnsealedMetrics_Factory implements Factory<FetchUnsealedMetrics> {
  private final Provider<ApiComponent> apiComponentProvider;

  private final Provider<IUser> userProvider;

  public FetchUnsealedMetrics_Factory(
      Provider<ApiComponent> apiComponentProvider, Provider<IUser> userProvider) {
    // These asserts run only when the JVM has assertions enabled, so otherwise a null provider
    // shows up later at get.
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public FetchUnsealedMetrics get() {
    // Each call asks both providers again and returns a new instance.
    return new FetchUnsealedMetrics(apiComponentProvider.get(), userProvider.get());
  }

  public static Factory<FetchUnsealedMetrics> create(
      Provider<ApiComponent> apiComponentProvider, Provider<IUser> userProvider) {
    return new FetchUnsealedMetrics_Factory(apiComponentProvider, userProvider);
  }
}
