/*
 * Binds the toolbar view to the activity's mToolbar field by resource id. findRequiredView fails
 * with the field name if the view is absent, and reset clears the reference again.
 */
package com.lordemex.moover.currentSpeditions;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

public class CurrentSpeditionListActivity$$ViewInjector<T extends com.lordemex.moover.currentSpeditions.CurrentSpeditionListActivity>
        implements ButterKnife.Injector<T> {

  @Override
  public void inject(final butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void reset(T target) {
    target.mToolbar = null;
  }
}
