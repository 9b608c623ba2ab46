package com.lordemex.moover.statistics.manager.aggregator.io;

import com.lordemex.moover.statistics.manager.aggregator.model.IMetric;

import rx.Observable;

/**
 * A simple interface that may be used for retrievers that handles {@link IMetric} to upload
 * in order to implement their own rules.
 *
 * @param <T> a subclass of {@link IMetric} object
 */
public interface MetricUploader<T extends IMetric> {

    /**
     * Receives an {@link IMetric} interface to try to upload to a remote server
     *
     * @param statistic an IMetric interface
     * @return the uploaded object retrieved from server
     */
    Observable<T> pushStatistic(final T statistic);
}
