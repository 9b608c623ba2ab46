/*
 * Assigns the view with id currentMoove in the holder's row to
 * CurrentMooveDashHolder.currentMooveView when ButterKnife.inject runs, failing with the quoted
 * field name if it is absent; reset sets the field back to null.
 */
package com.lordemex.moover.dashboard.list.dashViews.mooveView;

import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

public class CurrentMooveDashHolder$$ViewInjector<T extends com.lordemex.moover.dashboard.list.dashViews.mooveView.CurrentMooveDashHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.currentMoove, "field 'currentMooveView'");
    target.currentMooveView = finder.castView(view, R.id.currentMoove, "field 'currentMooveView'");
  }

  @Override public void reset(T target) {
    target.currentMooveView = null;
  }
}
