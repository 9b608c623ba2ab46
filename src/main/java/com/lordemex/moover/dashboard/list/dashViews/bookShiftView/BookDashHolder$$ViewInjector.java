/*
 * Binds BookDashHolder's bookShiftView field to the view with id bookView inside the given source,
 * failing if that view is absent, and clears the field on reset.
 */
package com.lordemex.moover.dashboard.list.dashViews.bookShiftView;

import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

public class BookDashHolder$$ViewInjector<T extends com.lordemex.moover.dashboard.list.dashViews.bookShiftView.BookDashHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bookView, "field 'bookShiftView'");
    target.bookShiftView = finder.castView(view, R.id.bookView, "field 'bookShiftView'");
  }

  @Override public void reset(T target) {
    target.bookShiftView = null;
  }
}
