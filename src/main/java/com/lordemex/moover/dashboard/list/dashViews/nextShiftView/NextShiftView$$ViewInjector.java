/*
 * Binds the date, time, header_text and card_view views from the source into a NextShiftView's
 * fields, and routes clicks on card_view to reactToTap; reset nulls all four fields.
 */
package com.lordemex.moover.dashboard.list.dashViews.nextShiftView;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordemex.moover.R;

public class NextShiftView$$ViewInjector<T extends NextShiftView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.header_text, "field 'header'");
    target.header = finder.castView(view, R.id.header_text, "field 'header'");
    view = finder.findRequiredView(source, R.id.card_view, "field 'card' and method 'reactToTap'");
    target.card = finder.castView(view, R.id.card_view, "field 'card'");
    // The listener goes on the same view stored in card, so a tap on the card reaches the view
    // model through reactToTap.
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
   * Only the field references are cleared; the click listener stays on the view.
   */
  @Override public void reset(T target) {
    target.date = null;
    target.time = null;
    target.header = null;
    target.card = null;
  }
}
