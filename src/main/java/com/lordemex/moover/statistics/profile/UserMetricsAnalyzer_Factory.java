/*
 * Dagger factory that builds a new UserMetricsAnalyzer on each get call, taking the metrics hub
 * and user from its two providers. The static create method wraps the constructor.
 */
package com.lordemex.moover.statistics.profile;

import com.lordemex.moover.statistics.manager.IMetricsHub;
import com.lordemex.moover.user.IUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserMetricsAnalyzer_Factory implements Factory<UserMetricsAnalyzer> {
  private final Provider<IMetricsHub> managerProvider;

  private final Provider<IUser> userProvider;

  public UserMetricsAnalyzer_Factory(
      Provider<IMetricsHub> managerProvider, Provider<IUser> userProvider) {
    // These asserts are checked only when assertions are enabled.
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public UserMetricsAnalyzer get() {
    // Both providers are queried on every call, not once.
    return new UserMetricsAnalyzer(managerProvider.get(), userProvider.get());
  }

  public static Factory<UserMetricsAnalyzer> create(
      Provider<IMetricsHub> managerProvider, Provider<IUser> userProvider) {
    return new UserMetricsAnalyzer_Factory(managerProvider, userProvider);
  }
}
