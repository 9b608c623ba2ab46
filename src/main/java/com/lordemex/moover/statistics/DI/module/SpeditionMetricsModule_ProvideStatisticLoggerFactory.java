/*
 * Wraps SpeditionMetricsModule.provideStatisticLogger() as a Provider. The constructor stores the
 * module and the providers for the hub and user. Each get() resolves both and passes them, hub
 * first, to the module. The module then builds a new logger chain using its stored spedition id. A
 * null result is rejected with NullPointerException. create() is a static shorthand for the
 * constructor.
 */
package com.lordemex.moover.statistics.DI.module;

import com.lordemex.moover.statistics.manager.MetricsHub;
import com.lordemex.moover.statistics.speditions.ISpeditionStatisticsLogger;
import com.lordemex.moover.user.IUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeditionMetricsModule_ProvideStatisticLoggerFactory
    implements Factory<ISpeditionStatisticsLogger> {
  private final SpeditionMetricsModule module;

  private final Provider<MetricsHub> hubProvider;

  private final Provider<IUser> userProvider;

  public SpeditionMetricsModule_ProvideStatisticLoggerFactory(
      SpeditionMetricsModule module,
      Provider<MetricsHub> hubProvider,
      Provider<IUser> userProvider) {
    assert module != null;
    this.module = module;
    assert hubProvider != null;
    this.hubProvider = hubProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public ISpeditionStatisticsLogger get() {
    ISpeditionStatisticsLogger provided =
        module.provideStatisticLogger(hubProvider.get(), userProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ISpeditionStatisticsLogger> create(
      SpeditionMetricsModule module,
      Provider<MetricsHub> hubProvider,
      Provider<IUser> userProvider) {
    return new SpeditionMetricsModule_ProvideStatisticLoggerFactory(
        module, hubProvider, userProvider);
  }
}
