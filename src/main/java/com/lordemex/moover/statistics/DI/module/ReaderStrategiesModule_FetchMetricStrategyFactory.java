/*
 * Wraps ReaderStrategiesModule.fetchMetricStrategy() as a Provider. The constructor stores the
 * module and the component and user providers, which are resolved anew on each get() and passed to
 * the module. Because the module creates a new FetchMetric each time, repeated get() calls return
 * distinct objects. A null from the module becomes a NullPointerException. create() is a static
 * shorthand used by the generated strategies component.
 */
package com.lordemex.moover.statistics.DI.module;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.statistics.manager.reader.strategies.FetchMetricStrategy;
import com.lordemex.moover.user.IUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderStrategiesModule_FetchMetricStrategyFactory
    implements Factory<FetchMetricStrategy> {
  private final ReaderStrategiesModule module;

  private final Provider<ApiComponent> componentProvider;

  private final Provider<IUser> userProvider;

  public ReaderStrategiesModule_FetchMetricStrategyFactory(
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

  /**
   * The component provider is resolved before the user provider, matching the module method's
   * parameter order.
   */
  @Override
  public FetchMetricStrategy get() {
    FetchMetricStrategy provided =
        module.fetchMetricStrategy(componentProvider.get(), userProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FetchMetricStrategy> create(
      ReaderStrategiesModule module,
      Provider<ApiComponent> componentProvider,
      Provider<IUser> userProvider) {
    return new ReaderStrategiesModule_FetchMetricStrategyFactory(
        module, componentProvider, userProvider);
  }
}
