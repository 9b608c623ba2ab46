/*
 * Metrics reader that forwards each period request to a fetching strategy taken from the injected
 * component and returns that strategy's observable unchanged.
 */
package com.lordemex.moover.statistics.manager.reader;

import com.lordemex.moover.statistics.DI.component.ReaderStrategiesComponent;
import com.lordemex.moover.statistics.manager.aggregator.model.IMetric;

import java.util.Date;

import javax.inject.Inject;

import rx.Observable;

public class BaasMetricsReader implements MetricsReader {

    private ReaderStrategiesComponent component;

    @Inject
    public BaasMetricsReader(ReaderStrategiesComponent component){
        this.component = component;
    }

    @Override
    public Observable<? extends IMetric> sealedPeriod() {
        // The component is asked for the strategy on each call, not once at construction.
        return component.fetchSealedMetrics().fetchSealedMetrics();
    }

    @Override
    public Observable<? extends IMetric> unsealedPeriod() {
        return component.fetchUnsealedMetrics().fetchUnsealedMetrics();
    }

    @Override
    public Observable<? extends IMetric> today() {
        // Uses the moment of the call as the day, and day(date) takes the same path with a chosen
        // date.
        return component.fetchMetric().fetchMetricOfDay(new Date());
    }

    @Override
    public Observable<? extends IMetric> day(Date date) {
        return component.fetchMetric().fetchMetricOfDay(date);
    }
}
