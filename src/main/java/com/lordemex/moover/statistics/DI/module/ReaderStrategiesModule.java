/*
 * Supplies the three fetch strategies used by the metrics reader. Each method builds a new
 * concrete strategy from the same two inputs, the API component and the user. None of the methods
 * keeps state, so the strategies differ only in their concrete class. Nothing is cached here, so
 * each request yields a new strategy object.
 */
package com.lordemex.moover.statistics.DI.module;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.statistics.manager.reader.strategies.FetchMetric;
import com.lordemex.moover.statistics.manager.reader.strategies.FetchMetricStrategy;
import com.lordemex.moover.statistics.manager.reader.strategies.FetchSealedMetrics;
import com.lordemex.moover.statistics.manager.reader.strategies.FetchSealedMetricsStrategy;
import com.lordemex.moover.statistics.manager.reader.strategies.FetchUnsealedMetrics;
import com.lordemex.moover.statistics.manager.reader.strategies.FetchUnsealedMetricsStrategy;
import com.lordemex.moover.user.IUser;

import dagger.Provides;

@dagger.Module
public class ReaderStrategiesModule {

    @Provides
    public FetchMetricStrategy fetchMetricStrategy(ApiComponent apiComponent, IUser user) {
        return new FetchMetric(apiComponent, user);
    }

    @Provides
    public FetchSealedMetricsStrategy fetchSealedMetricsStrategy(ApiComponent apiComponent, IUser user) {
        return new FetchSealedMetrics(apiComponent, user);
    }

    @Provides
    public FetchUnsealedMetricsStrategy fetchUnsealedMetricsStrategy(ApiComponent apiComponent, IUser user) {
        return new FetchUnsealedMetrics(apiComponent, user);
    }
}
