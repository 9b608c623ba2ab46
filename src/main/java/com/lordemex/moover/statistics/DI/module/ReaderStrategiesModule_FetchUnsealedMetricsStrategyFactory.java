/*
 * Wraps ReaderStrategiesModule.fetchUnsealedMetricsStrategy() as a Provider. It stores the module
 * and the component and user providers, each assert checked only when assertions are enabled. Each
 * get() resolves both providers, passes them to the module and returns the new
 * FetchUnsealedMetrics it builds. A null result becomes a NullPointerException. The generated
 * component obtains instances through the static create() method.
 */
package com.lordemex.moover.statistics.DI.module;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.statistics.manager.reader.strategies.FetchUnsealedMetricsStrategy;
import com.lordemex.moover.user.IUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderStrategiesModule_FetchUnsealedMetricsStrategyFactory
    implements Factory<FetchUnsealedMetricsStrategy> {
  private final ReaderStrategiesModule module;

  private final Provider<ApiComponent> componentProvider;

  private final Provider<IUser> userProvider;

  public ReaderStrategiesModule_FetchUnsealedMetricsStrategyFactory(
      ReaderStrategiesModule module,
      Provider<ApiComponent> componentProvider,
      Provider<IUser> userProvider) {
    assert module != null;
    this.module = module;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public FetchUnsealedMetricsStrategy get() {
    FetchUnsealedMetricsStrategy provided =
        module.fetchUnsealedMetricsStrategy(componentProvider.get(), userProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FetchUnsealedMetricsStrategy> create(
      ReaderStrategiesModule module,
      Provider<ApiComponent> componentProvider,
      Provider<IUser> userProvider) {
    return new ReaderStrategiesModule_FetchUnsealedMetricsStrategyFactory(
        module, componentProvider, userProvider);
  }
}
