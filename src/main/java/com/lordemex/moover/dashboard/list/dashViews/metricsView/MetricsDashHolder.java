/*
 * Row holder for the metrics card: the constructor binds the MetricsView with id metrics_view from
 * the row, and bindView passes the model to that view, which subscribes to it.
 */
package com.lordemex.moover.dashboard.list.dashViews.metricsView;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.R;
import com.lordemex.moover.dashboard.list.adapter.DashHolder;

/**
 * A holder for the {@link MetricsDashView}.
 */
public class MetricsDashHolder extends DashHolder<MetricsViewModel> {

    @InjectView(R.id.metrics_view)
    MetricsView view;


    public MetricsDashHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(MetricsViewModel model) {
        view.setViewModel(model);
    }
}
