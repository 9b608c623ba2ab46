/*
 * Binds BottomAdvancerFragment's button: inject looks up the required bottomButton view, casts it
 * into the target's bottom field and routes its debounced clicks to advanceStatus; reset sets the
 * field back to null.
 */
package com.lordemex.moover.shipping.views.advancer;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordemex.moover.R;

public class BottomAdvancerFragment$$ViewInjector<T extends BottomAdvancerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottomButton, "field 'bottom' and method 'advanceStatus'");
    target.bottom = (Button) finder.castView(view, R.id.bottomButton, "field 'bottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.advanceStatus();
      }
    });
  }

  @Override public void reset(T target) {
    target.bottom = null;
  }
}
