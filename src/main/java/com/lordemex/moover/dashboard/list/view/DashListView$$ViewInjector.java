/*
 * Binds the notifications_list view from the source into DashListView.list and clears it on reset.
 */
package com.lordemex.moover.dashboard.list.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

public class DashListView$$ViewInjector<T extends DashListView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is named list, but the layout must contain the id notifications_list.
    view = finder.findRequiredView(source, R.id.notifications_list, "field 'list'");
    target.list = finder.castView(view, R.id.notifications_list, "field 'list'");
  }

  @Override public void reset(T target) {
    target.list = null;
  }
}
