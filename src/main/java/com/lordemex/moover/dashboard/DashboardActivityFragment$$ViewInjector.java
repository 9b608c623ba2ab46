/*
 * ButterKnife injector for DashboardActivityFragment. inject() finds the required headerView and
 * events_list views in the fragment's inflated layout and casts them to HeaderView and
 * DashListView, failing if either id is absent. reset() nulls both fields.
 */
package com.lordemex.moover.dashboard;

import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;
import com.lordemex.moover.dashboard.header.HeaderView;
import com.lordemex.moover.dashboard.list.view.DashListView;

public class DashboardActivityFragment$$ViewInjector<T extends DashboardActivityFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.headerView, "field 'header'");
    target.header = (HeaderView) finder.castView(view, R.id.headerView, "field 'header'");
    view = (View) finder.findRequiredView(source, R.id.events_list, "field 'dashListView'");
    target.dashListView = (DashListView) finder.castView(view, R.id.events_list, "field 'dashListView'");
  }

  @Override public void reset(T target) {
    target.header = null;
    target.dashListView = null;
  }
}
