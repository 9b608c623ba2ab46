/*
 * Binds MetricsActivity's tab view and toolbar to views found by id when ButterKnife.inject runs
 * on the activity, and clears both fields on reset. findRequiredView fails when an id is absent,
 * and the description string names the field in that error.
 */
package com.lordemex.moover.metricsDetail;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;
import com.lordemex.moover.metricsDetail.detailView.MetricsDetailView;

public class MetricsActivity$$ViewInjector<T extends MetricsActivity> implements ButterKnife.Injector<T> {

  /**
   * Each view is looked up and cast in turn, so the layout holding both ids must already be set on
   * the source.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_view, "field 'tabView'");
    target.tabView = finder.castView(view, R.id.tab_view, "field 'tabView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.tabView = null;
    target.toolbar = null;
  }
}
