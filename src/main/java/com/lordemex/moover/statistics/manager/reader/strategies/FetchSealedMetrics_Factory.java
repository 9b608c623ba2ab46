/*
 * Creates FetchSealedMetrics instances, taking the ApiComponent and the user from their providers
 * on each get() call instead of caching them.
 */
package com.lordemex.moover.statistics.manager.reader.strategies;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.user.IUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchSealedMetrics_Factory implements Factory<FetchSealedMetrics> {
  private final Provider<ApiComponent> apiComponentProvider;
  private final Provider<IUser> userProvider;

  public FetchSealedMetrics_Factory(
      Provider<ApiComponent> apiComponentProvider, Provider<IUser> userProvider) {
    // These null checks apply only when the JVM runs with assertions enabled.
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public FetchSealedMetrics get() {
    // Each instance registers its own deserializer and builds its own service in its constructor.
    return new FetchSealedMetrics(apiComponentProvider.get(), userProvider.get());
  }

  public static Factory<FetchSealedMetrics> create(
      Provider<ApiComponent> apiComponentProvider, Provider<IUser> userProvider) {
    return new FetchSealedMetrics_Factory(apiComponentProvider, userProvider);
  }
}
