/*
 * Assigns the view with id metrics_view in the holder's row to MetricsDashHolder.view when
 * ButterKnife.inject runs, failing with the quoted field name if the layout lacks that id; reset
 * sets the field back to null.
 */
package com.lordemex.moover.dashboard.list.dashViews.metricsView;

import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

public class MetricsDashHolder$$ViewInjector<T extends com.lordemex.moover.dashboard.list.dashViews.metricsView.MetricsDashHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.metrics_view, "field 'view'");
    target.view = finder.castView(view, R.id.metrics_view, "field 'view'");
  }

  @Override public void reset(T target) {
    target.view = null;
  }
}
