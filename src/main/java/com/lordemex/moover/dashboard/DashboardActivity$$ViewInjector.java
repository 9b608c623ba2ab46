/*
 * ButterKnife injector for DashboardActivity: inject() finds the required R.id.toolbar view and
 * stores it as a Toolbar in the toolbar field, and reset() clears that field.
 */
package com.lordemex.moover.dashboard;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

public class DashboardActivity$$ViewInjector<T extends DashboardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
  }
}
