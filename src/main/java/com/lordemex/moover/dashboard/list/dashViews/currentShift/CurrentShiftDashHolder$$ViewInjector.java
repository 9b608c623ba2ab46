/*
 * Binds CurrentShiftDashHolder's currentShift field to the required view with id currentShift
 * inside the source, casting it to the field's type, and nulls the field on reset.
 */
package com.lordemex.moover.dashboard.list.dashViews.currentShift;

import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

public class CurrentShiftDashHolder$$ViewInjector<T extends com.lordemex.moover.dashboard.list.dashViews.currentShift.CurrentShiftDashHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.currentShift, "field 'currentShift'");
    target.currentShift = finder.castView(view, R.id.currentShift, "field 'currentShift'");
  }

  @Override public void reset(T target) {
    target.currentShift = null;
  }
}
