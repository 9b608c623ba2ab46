/*
 * Attaches a debounced click listener to the required card_view inside the source that calls
 * reactToTap on the target; reset has nothing to clear since no fields are bound.
 */
package com.lordemex.moover.dashboard.list.dashViews.bookShiftView;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordemex.moover.R;

public class BookShiftView$$ViewInjector<T extends com.lordemex.moover.dashboard.list.dashViews.bookShiftView.BookShiftView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_view, "method 'reactToTap'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.reactToTap();
        }
      });
  }

  @Override public void reset(T target) {
  }
}
