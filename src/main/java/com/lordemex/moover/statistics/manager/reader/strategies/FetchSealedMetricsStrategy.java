/*
 * Strategy for getting a user's sealed aggregated metric as an observable.
 */
package com.lordemex.moover.statistics.manager.reader.strategies;

import com.lordemex.moover.statistics.manager.aggregator.model.IMetric;

import rx.Observable;

public interface FetchSealedMetricsStrategy {

    Observable<? extends IMetric> fetchSealedMetrics();
}
