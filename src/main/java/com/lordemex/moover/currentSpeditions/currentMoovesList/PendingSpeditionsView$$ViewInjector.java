/*
 * Binds the list with id mooves_list to the target's speditionsList field, failing if the layout
 * lacks it or it cannot be cast. Reset clears the field again.
 */
package com.lordemex.moover.currentSpeditions.currentMoovesList;

import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

import org.lucasr.twowayview.widget.TwoWayView;

public class PendingSpeditionsView$$ViewInjector<T extends PendingSpeditionsView> extends Object implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mooves_list, "field 'speditionsList'");
    target.speditionsList = finder.castView(view, R.id.mooves_list, "field 'speditionsList'");
  }

  @Override public void reset(T target) {
    target.speditionsList = null;
  }
}
