/*
 * Builds an IUserMetricsAnalyzer for dependency injection by handing the module's metricsAnalyzer
 * method one value from the metrics hub provider and one from the user provider, and it refuses a
 * null result.
 */
package com.lordemex.moover.statistics.DI.module;

import com.lordemex.moover.statistics.manager.IMetricsHub;
import com.lordemex.moover.statistics.profile.IUserMetricsAnalyzer;
import com.lordemex.moover.user.IUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserMetricsModule_MetricsAnalyzerFactory
    implements Factory<IUserMetricsAnalyzer> {
  /**
   * The module whose metricsAnalyzer method creates the analyzer; the two providers below supply
   * its arguments.
   */
  private final UserMetricsModule module;
  private final Provider<IMetricsHub> managerProvider;
  private final Provider<IUser> userProvider;

  public UserMetricsModule_MetricsAnalyzerFactory(
      UserMetricsModule module,
      Provider<IMetricsHub> managerProvider,
      Provider<IUser> userProvider) {
    // These asserts only check for null when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public IUserMetricsAnalyzer get() {
    // Each get calls both providers and the module method again; this class keeps no instance
    // between calls.
    IUserMetricsAnalyzer provided =
        module.metricsAnalyzer(
            managerProvider.get(),
            userProvider.get());
    // A null from the module stops here with an exception instead of reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IUserMetricsAnalyzer> create(
      UserMetricsModule module,
      Provider<IMetricsHub> managerProvider,
      Provider<IUser> userProvider) {
    return new UserMetricsModule_MetricsAnalyzerFactory(
        module, managerProvider, userProvider);
  }
}
