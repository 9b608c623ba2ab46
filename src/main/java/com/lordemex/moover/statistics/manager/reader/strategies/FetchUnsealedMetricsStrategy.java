/*
 * Contract for a source that supplies a user's unsealed metrics as an Observable.
 */
package com.lordemex.moover.statistics.manager.reader.strategies;

import com.lordemex.moover.statistics.manager.aggregator.model.IMetric;

import rx.Observable;

public interface FetchUnsealedMetricsStrategy {

    Observable<? extends IMetric> fetchUnsealedMetrics();
}
