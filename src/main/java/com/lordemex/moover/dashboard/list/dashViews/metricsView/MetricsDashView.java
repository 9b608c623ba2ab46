/*
 * Dash list entry for the metrics card with item type 2: it inflates metrics_view_layout into a
 * new MetricsDashHolder and, on binding, passes that holder the one MetricsViewModel given at
 * construction.
 */
package com.lordemex.moover.dashboard.list.dashViews.metricsView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordemex.moover.R;
import com.lordemex.moover.dashboard.list.dashViews.BaseDashView;

public class MetricsDashView extends BaseDashView<MetricsDashHolder> {
    /**
     * Differs from CurrentMooveDashView.VIEW_TYPE (3), so metric rows and current-moove rows can
     * be told apart by type.
     */
    public static final int VIEW_TYPE = 2;
    private MetricsViewModel metricsViewModel;

    public MetricsDashView(MetricsViewModel metricsViewModel) {
        this.metricsViewModel = metricsViewModel;

    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public MetricsDashHolder getViewHolder(ViewGroup parent) {
        // attachToRoot is false, so the view takes its layout params from parent but attaching it
        // is left to the list.
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.metrics_view_layout
                , parent, false);
        return new MetricsDashHolder(v);
    }

    @Override
    public void bindViewHolder(MetricsDashHolder holder) {
        holder.bindView(this.metricsViewModel);
    }
}
