/*
 * Builds SpeditionStatisticsLogger instances for the dependency injector from three providers.
 * Each get call asks every provider for a value, so whether the statistic, hub and user are shared
 * between loggers depends on how those providers are bound.
 */
package com.lordemex.moover.statistics.speditions;

import com.lordemex.moover.statistics.manager.IMetricsHub;
import com.lordemex.moover.user.IUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeditionStatisticsLogger_Factory implements Factory<SpeditionStatisticsLogger> {
  private final Provider<SpeditionStatistic> speditionStatisticProvider;
  private final Provider<IMetricsHub> managerProvider;
  private final Provider<IUser> userProvider;

  public SpeditionStatisticsLogger_Factory(Provider<SpeditionStatistic> speditionStatisticProvider,
      Provider<IMetricsHub> managerProvider,
      Provider<IUser> userProvider) {  
    // These null checks run only when assertions are enabled. Otherwise a null provider fails
    // later, in get.
    assert speditionStatisticProvider != null;
    this.speditionStatisticProvider = speditionStatisticProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public SpeditionStatisticsLogger get() {  
    return new SpeditionStatisticsLogger(speditionStatisticProvider.get(), managerProvider.get(), userProvider.get());
  }

  /**
   * Static shortcut for the constructor, returned as the Factory interface.
   */
  public static Factory<SpeditionStatisticsLogger> create(Provider<SpeditionStatistic> speditionStatisticProvider, Provider<IMetricsHub> managerProvider, Provider<IUser> userProvider) {  
    return new SpeditionStatisticsLogger_Factory(speditionStatisticProvider, managerProvider, userProvider);
  }
}
