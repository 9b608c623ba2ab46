/*
 * Binds MetricsView's km, earning, mooves, period and card fields to the views with the same ids
 * inside the inflated layout when ButterKnife.inject runs, and makes clicks on card_view call
 * onCardClick. reset nulls the five fields but leaves the click listener on the card view.
 */
package com.lordemex.moover.dashboard.list.dashViews.metricsView;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordemex.moover.R;

public class MetricsView$$ViewInjector<T extends com.lordemex.moover.dashboard.list.dashViews.metricsView.MetricsView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no such id, so
    // the layout and these fields must stay in step.
    view = finder.findRequiredView(source, R.id.km, "field 'km'");
    target.km = finder.castView(view, R.id.km, "field 'km'");
    view = finder.findRequiredView(source, R.id.earning, "field 'earning'");
    target.earning = finder.castView(view, R.id.earning, "field 'earning'");
    view = finder.findRequiredView(source, R.id.mooves, "field 'mooves'");
    target.mooves = finder.castView(view, R.id.mooves, "field 'mooves'");
    view = finder.findRequiredView(source, R.id.period, "field 'period'");
    target.period = finder.castView(view, R.id.period, "field 'period'");
    view = finder.findRequiredView(source, R.id.card_view, "field 'card' and method 'onCardClick'");
    target.card = finder.castView(view, R.id.card_view, "field 'card'");
    // The debouncing listener drops rapid repeated clicks, so a quick double tap reaches
    // onCardClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCardClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.km = null;
    target.earning = null;
    target.mooves = null;
    target.period = null;
    target.card = null;
  }
}
