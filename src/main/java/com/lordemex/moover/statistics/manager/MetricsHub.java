package com.lordemex.moover.statistics.manager;

import android.util.Log;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.statistics.IStatistic;
import com.lordemex.moover.statistics.manager.aggregator.io.AggregatedMetricUploader;
import com.lordemex.moover.statistics.manager.aggregator.io.PartialMetricUploader;
import com.lordemex.moover.statistics.manager.aggregator.model.AggregatedMetric;
import com.lordemex.moover.statistics.manager.aggregator.model.IAggregatedMetric;
import com.lordemex.moover.statistics.manager.aggregator.visitor.StatisticsAggregator;
import com.lordemex.moover.statistics.report.ReportGeneratorVisitor;
import com.lordemex.moover.statistics.visitor.ChainableVisitor;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

/**
 * <h1> MetricsHub </h1>
 * <p>
 * This class handles an {@link StatisticsAggregator} instance and pushes statistics to the
 * online database, in background. It uses Rx Java to chain the upload operations. It uses
 * {@link PartialMetricUploader} to push statistics.
 * </p>
 * <p>
 * It works with {@link StatisticsAggregator} to collect the statistics to aggregate
 * from the user session.
 * When it receives a checkout event it uses {@link AggregatedMetricUploader} to aggregate and
 * upload data to the remote online database.
 * </p>
 *
 * @see IMetricsHub
 */
public class MetricsHub implements IMetricsHub {

    private StatisticsAggregator aggregator;
    private IAggregatedMetric aggregatedMetric;
    private ApiComponent component;

    /**
     * Constructor Injected.
     *
     * @param aggregator IAggregator element
     *  @param aggregatedMetric the aggregated IMetric element
     * @param component dagger2 injected component that handles API
     */
    @Inject
    public MetricsHub(final StatisticsAggregator aggregator, final IAggregatedMetric aggregatedMetric, final ApiComponent component) {
        this.aggregator = aggregator;
        this.aggregatedMetric = aggregatedMetric;
        this.component = component;
    }

    @Override
    public void push(final IStatistic statistic) {

        // Each statistic passes through two visitors in order. The report visitor only logs. The
        // upload then runs on a new thread, and failures are only logged, so push itself does not
        // report upload errors.
        statistic.accept(new ChainableVisitor()
            .chain(new ReportGeneratorVisitor(), report -> report.
                doOnNext(r -> Log.d("REPORT", r.toString())))
            .chain(aggregator, iStatistic -> new PartialMetricUploader(component)
                .pushStatistic(iStatistic)
                .subscribeOn(Schedulers.newThread())
                .subscribe(iAggregatedStatistic -> Log.d("Metric", iAggregatedStatistic.toString()),
                    throwable -> Log.d("Error", throwable.toString()))));
    }

    /**
     * Checks out from current user session and pushes to the remote database.
     */
    @Override
    public void checkOut() {
        // The aggregator's checked-out data goes up in a fresh AggregatedMetric, so each check-out
        // adds only its own counts to the sealed document. Upload failures are only logged.
        new AggregatedMetricUploader(component)
            .pushStatistic(new AggregatedMetric().aggregate(aggregator.checkOut()))
            .subscribe(iAggregatedStatistic -> Log.d("Metric", iAggregatedStatistic.toString()),
                throwable -> Log.d("Error", throwable.toString()));
    }
}
