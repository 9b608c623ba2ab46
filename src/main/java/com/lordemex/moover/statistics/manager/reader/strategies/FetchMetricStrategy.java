/*
 * Strategy for getting a single day's metric as an observable.
 */
package com.lordemex.moover.statistics.manager.reader.strategies;

import com.lordemex.moover.statistics.manager.aggregator.model.IMetric;

import java.util.Date;

import rx.Observable;

public interface FetchMetricStrategy {

    Observable<? extends IMetric> fetchMetricOfDay(Date day);
}
