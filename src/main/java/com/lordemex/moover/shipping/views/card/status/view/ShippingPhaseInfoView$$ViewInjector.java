/*
 * Binds the four TextView fields of a ShippingPhaseInfoView to the child views with matching ids
 * found under the source. Reset clears them again, so inject and reset act as a pair around the
 * view's lifetime.
 */
package com.lordemex.moover.shipping.views.card.status.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.lordemex.moover.R;

public class ShippingPhaseInfoView$$ViewInjector<T extends ShippingPhaseInfoView> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, and castView converts the result
    // to the field's TextView type; the quoted text names the field in any error.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.notes, "field 'notes'");
    target.notes = finder.castView(view, R.id.notes, "field 'notes'");
  }

  /**
   * Nulls each field so the target no longer holds references to the bound child views.
   */
  @Override public void reset(T target) {
    target.name = null;
    target.address = null;
    target.time = null;
    target.notes = null;
  }
}
