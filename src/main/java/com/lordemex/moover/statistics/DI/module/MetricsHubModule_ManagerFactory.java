/*
 * Adapts MetricsHubModule.manager() to the Provider interface so the graph can build IMetricsHub
 * on demand. The constructor stores the module and one provider for each argument. create() is a
 * static shorthand for the constructor. Each get() pulls fresh values from the three providers in
 * parameter order and passes them to the module. It adds no caching, so repeated calls yield
 * separate hubs unless the caller wraps this factory in a scoping provider.
 */
package com.lordemex.moover.statistics.DI.module;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.statistics.manager.IMetricsHub;
import com.lordemex.moover.statistics.manager.aggregator.model.IAggregatedMetric;
import com.lordemex.moover.statistics.manager.aggregator.visitor.StatisticsAggregator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MetricsHubModule_ManagerFactory implements Factory<IMetricsHub> {
  private final MetricsHubModule module;

  private final Provider<StatisticsAggregator> aggregatorProvider;

  private final Provider<IAggregatedMetric> metricProvider;

  private final Provider<ApiComponent> apiComponentProvider;

  public MetricsHubModule_ManagerFactory(
      MetricsHubModule module,
      Provider<StatisticsAggregator> aggregatorProvider,
      Provider<IAggregatedMetric> metricProvider,
      Provider<ApiComponent> apiComponentProvider) {
    assert module != null;
    this.module = module;
    assert aggregatorProvider != null;
    this.aggregatorProvider = aggregatorProvider;
    assert metricProvider != null;
    this.metricProvider = metricProvider;
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  /**
   * The argument providers are resolved one after another, left to right, before the module method
   * runs.
   */
  @Override
  public IMetricsHub get() {
    IMetricsHub provided =
        module.manager(
            aggregatorProvider.get(), metricProvider.get(), apiComponentProvider.get());
    // Turns a null return into an immediate NullPointerException, so a missing hub fails here
    // rather than later where it is used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IMetricsHub> create(
      MetricsHubModule module,
      Provider<StatisticsAggregator> aggregatorProvider,
      Provider<IAggregatedMetric> metricProvider,
      Provider<ApiComponent> apiComponentProvider) {
    return new MetricsHubModule_ManagerFactory(
        module, aggregatorProvider, metricProvider, apiComponentProvider);
  }
}
