/*
 * Wraps ReaderStrategiesModule.fetchSealedMetricsStrategy() as a Provider for the graph. Its shape
 * matches the sibling strategy factories, differing only in which module method get() calls. Each
 * get() resolves the component and user providers, passes them to the module and returns a new
 * FetchSealedMetrics. Null is rejected with NullPointerException. The static create() is what the
 * generated component uses to build it.
 */
package com.lordemex.moover.statistics.DI.module;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.statistics.manager.reader.strategies.FetchSealedMetricsStrategy;
import com.lordemex.moover.user.IUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderStrategiesModule_FetchSealedMetricsStrategyFactory
    implements Factory<FetchSealedMetricsStrategy> {
  private final ReaderStrategiesModule module;

  private final Provider<ApiComponent> componentProvider;

  private final Provider<IUser> userProvider;

  public ReaderStrategiesModule_FetchSealedMetricsStrategyFactory(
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
  public FetchSealedMetricsStrategy get() {
    FetchSealedMetricsStrategy provided =
        module.fetchSealedMetricsStrategy(componentProvider.get(), userProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FetchSealedMetricsStrategy> create(
      ReaderStrategiesModule module,
      Provider<ApiComponent> componentProvider,
      Provider<IUser> userProvider) {
    return new ReaderStrategiesModule_FetchSealedMetricsStrategyFactory(
        module, componentProvider, userProvider);
  }
}
