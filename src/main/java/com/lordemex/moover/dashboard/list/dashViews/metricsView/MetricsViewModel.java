package com.lordemex.moover.dashboard.list.dashViews.metricsView;

import com.lordemex.moover.dashboard.list.dashViews.DashViewModel;
import com.lordemex.moover.statistics.manager.aggregator.model.IMetric;

/**
 * Model for a {@link MetricsDashView}.
 */
public interface MetricsViewModel extends DashViewModel<IMetric, Metric> {
}
