/*
 * Binds CurrentMooveView's name, address, time, status, header and card fields to the views with
 * ids name, address, time, status, header_text and card_view when ButterKnife.inject runs, and
 * makes clicks on card_view call reactToTap. reset nulls all six fields; the click listener stays
 * on the view.
 */
package com.lordemex.moover.dashboard.list.dashViews.mooveView;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordemex.moover.R;

public class CurrentMooveView$$ViewInjector<T extends com.lordemex.moover.dashboard.list.dashViews.mooveView.CurrentMooveView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    // The header field maps to id header_text rather than header, so renaming either side breaks
    // the lookup.
    view = finder.findRequiredView(source, R.id.header_text, "field 'header'");
    target.header = finder.castView(view, R.id.header_text, "field 'header'");
    view = finder.findRequiredView(source, R.id.card_view, "field 'card' and method 'reactToTap'");
    target.card = finder.castView(view, R.id.card_view, "field 'card'");
    // Clicks go through a debouncing listener, so rapid repeated taps collapse into one reactToTap
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.reactToTap();
      }
    });
  }

  @Override public void reset(T target) {
    target.name = null;
    target.address = null;
    target.time = null;
    target.status = null;
    target.header = null;
    target.card = null;
  }
}
