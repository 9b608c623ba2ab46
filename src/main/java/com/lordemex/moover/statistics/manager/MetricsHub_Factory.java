/*
 * Builds a MetricsHub for dependency injection. On each get call it takes one value from each of
 * its three providers and passes them to the constructor in order: aggregator, aggregated metric,
 * API component. Unlike a module-backed factory it does no null check on what it builds.
 */
package com.lordemex.moover.statistics.manager;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.statistics.manager.aggregator.model.IAggregatedMetric;
import com.lordemex.moover.statistics.manager.aggregator.visitor.StatisticsAggregator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MetricsHub_Factory implements Factory<MetricsHub> {
  private final Provider<StatisticsAggregator> aggregatorProvider;
  private final Provider<IAggregatedMetric> aggregatedMetricProvider;
  private final Provider<ApiComponent> apiComponentProvider;

  public MetricsHub_Factory(
      Provider<StatisticsAggregator> aggregatorProvider,
      Provider<IAggregatedMetric> aggregatedMetricProvider,
      Provider<ApiComponent> apiComponentProvider) {
    // The asserts only run when assertions are enabled, so a null provider would otherwise surface
    // later as a NullPointerException inside get.
    assert aggregatorProvider != null;
    this.aggregatorProvider = aggregatorProvider;
    assert aggregatedMetricProvider != null;
    this.aggregatedMetricProvider = aggregatedMetricProvider;
    assert apiComponentProvider != null;
    this.apiComponentProvider = apiComponentProvider;
  }

  @Override
  public MetricsHub get() {
    // Every call constructs a new MetricsHub; this factory does not reuse one.
    return new MetricsHub(
        aggregatorProvider.get(),
        aggregatedMetricProvider.get(),
        apiComponentProvider.get());
  }

  public static Factory<MetricsHub> create(
      Provider<StatisticsAggregator> aggregatorProvider,
      Provider<IAggregatedMetric> aggregatedMetricProvider,
      Provider<ApiComponent> apiComponentProvider) {
    return new MetricsHub_Factory(aggregatorProvider, aggregatedMetricProvider, apiComponentProvider);
  }
}
