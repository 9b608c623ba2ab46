/*
 * Binds the holder's nextShiftView field to the view with id nextShift inside the source, and sets
 * it back to null on reset.
 */
package com.lordemex.moover.dashboard.list.dashViews.nextShiftView;

import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

public class NextShiftDashHolder$$ViewInjector<T extends NextShiftDashHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, so the item layout must contain nextShift.
    view = finder.findRequiredView(source, R.id.nextShift, "field 'nextShiftView'");
    target.nextShiftView = finder.castView(view, R.id.nextShift, "field 'nextShiftView'");
  }

  @Override public void reset(T target) {
    target.nextShiftView = null;
  }
}
