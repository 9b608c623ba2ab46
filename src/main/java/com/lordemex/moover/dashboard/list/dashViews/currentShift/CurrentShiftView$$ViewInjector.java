/*
 * Binds the header and time TextViews from the required views header_text and time in the source,
 * and hooks a debounced click listener on card_view that calls reactToTap.
 */
package com.lordemex.moover.dashboard.list.dashViews.currentShift;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordemex.moover.R;

public class CurrentShiftView$$ViewInjector<T extends com.lordemex.moover.dashboard.list.dashViews.currentShift.CurrentShiftView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_text, "field 'header'");
    target.header = finder.castView(view, R.id.header_text, "field 'header'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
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

  /**
   * The card_view is used only for its listener, so reset clears just the two text fields.
   */
  @Override public void reset(T target) {
    target.header = null;
    target.time = null;
  }
}
