/*
 * Supplies the metrics hub and the metric models it needs. manager() builds a MetricsHub from an
 * aggregator, an aggregated metric and the API component. The aggregated metric comes from
 * aggregatedMetric() in this same module. Every method returns a new instance on each call.
 */
package com.lordemex.moover.statistics.DI.module;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.statistics.manager.IMetricsHub;
import com.lordemex.moover.statistics.manager.MetricsHub;
import com.lordemex.moover.statistics.manager.aggregator.model.AggregatedMetric;
import com.lordemex.moover.statistics.manager.aggregator.model.IAggregatedMetric;
import com.lordemex.moover.statistics.manager.aggregator.model.IMetric;
import com.lordemex.moover.statistics.manager.aggregator.model.Metric;
import com.lordemex.moover.statistics.manager.aggregator.visitor.StatisticsAggregator;

import dagger.Provides;

@dagger.Module
public class MetricsHubModule {

    /**
     * The aggregator and ApiComponent must be bound elsewhere in the graph; this module only
     * supplies the aggregated metric argument.
     */
    @Provides
    public IMetricsHub manager(StatisticsAggregator aggregator, IAggregatedMetric aggregatedMetric, ApiComponent apiComponent) {
        return new MetricsHub(aggregator, aggregatedMetric, apiComponent);
    }

    @Provides
    public IAggregatedMetric aggregatedMetric() {
        return new AggregatedMetric();
    }

    @Provides
    public IMetric generalStatisticProvider() {
        return new Metric();
    }

}
