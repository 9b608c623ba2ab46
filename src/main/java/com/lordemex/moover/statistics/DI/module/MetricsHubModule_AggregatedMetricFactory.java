/*
 * Dagger Factory that obtains an IAggregatedMetric from MetricsHubModule on every get(); it needs
 * no other input and caches nothing.
 */
package com.lordemex.moover.statistics.DI.module;

import com.lordemex.moover.statistics.manager.aggregator.model.IAggregatedMetric;

import dagger.internal.Factory;

public final class MetricsHubModule_AggregatedMetricFactory implements Factory<IAggregatedMetric> {
  private final MetricsHubModule module;

  public MetricsHubModule_AggregatedMetricFactory(MetricsHubModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IAggregatedMetric get() {
    IAggregatedMetric provided = module.aggregatedMetric();
    // A null from the module becomes an immediate NullPointerException, because the binding is not
    // declared @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IAggregatedMetric> create(MetricsHubModule module) {
    return new MetricsHubModule_AggregatedMetricFactory(module);
  }
}
