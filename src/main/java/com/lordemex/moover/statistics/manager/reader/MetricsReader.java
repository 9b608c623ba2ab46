/*
 * Supplies metrics as observables for the sealed period, the unsealed period, today, or a chosen
 * day.
 */
package com.lordemex.moover.statistics.manager.reader;

import com.lordemex.moover.statistics.manager.aggregator.model.IMetric;

import java.util.Date;

import rx.Observable;

public interface MetricsReader {

    Observable<? extends IMetric> sealedPeriod();

    Observable<? extends IMetric> unsealedPeriod();

    Observable<? extends IMetric> today();

    Observable<? extends IMetric> day(Date date);
}
