/*
 * A metric that can absorb another IMetric and return the combined result.
 */
package com.lordemex.moover.statistics.manager.aggregator.model;

public interface IAggregatedMetric extends IMetric {

    IAggregatedMetric aggregate(IMetric metric);
}
