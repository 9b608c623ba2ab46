/*
 * Builds the decorator for the dependency injector from a provider of the inner logger and a
 * provider of the helper, each asked for a value on every get call.
 */
package com.lordemex.moover.statistics.speditions.crashlytics;

import com.lordemex.moover.statistics.speditions.ISpeditionStatisticsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeditionCrashlyticsLoggerDecorator_Factory implements Factory<SpeditionCrashlyticsLoggerDecorator> {
  private final Provider<ISpeditionStatisticsLogger> loggerProvider;
  private final Provider<CrashlyticsHelper> helperProvider;

  public SpeditionCrashlyticsLoggerDecorator_Factory(Provider<ISpeditionStatisticsLogger> loggerProvider,
      Provider<CrashlyticsHelper> helperProvider) {  
    // These checks run only when assertions are enabled.
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public SpeditionCrashlyticsLoggerDecorator get() {  
    return new SpeditionCrashlyticsLoggerDecorator(loggerProvider.get(), helperProvider.get());
  }

  /**
   * Static shortcut for the constructor, typed as the Factory interface.
   */
  public static Factory<SpeditionCrashlyticsLoggerDecorator> create(Provider<ISpeditionStatisticsLogger> loggerProvider, Provider<CrashlyticsHelper> helperProvider) {  
    return new SpeditionCrashlyticsLoggerDecorator_Factory(loggerProvider, helperProvider);
  }
}
