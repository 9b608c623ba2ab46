/*
 * Butter Knife injector that fills the six TextView fields of an IdleMooveView from its inflated
 * layout and clears them on reset. Each id is looked up with findRequiredView, which fails with
 * the quoted field description when the id is absent. The view is then cast to the field's type.
 */
package com.lordemex.moover.idleSpeditions.mooveView;

import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

// Generated code from Butter Knife. Do not modify!
public class IdleMooveView$$ViewInjector<T extends IdleMooveView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nameText, "field 'name'");
    target.name = finder.castView(view, R.id.nameText, "field 'name'");
    view = finder.findRequiredView(source, R.id.addressText, "field 'address'");
    target.address = finder.castView(view, R.id.addressText, "field 'address'");
    view = finder.findRequiredView(source, R.id.dateText, "field 'date'");
    target.date = finder.castView(view, R.id.dateText, "field 'date'");
    view = finder.findRequiredView(source, R.id.timeText, "field 'time'");
    target.time = finder.castView(view, R.id.timeText, "field 'time'");
    // Ids and field names differ here: priceText feeds earning, and nameText feeds name.
    view = finder.findRequiredView(source, R.id.priceText, "field 'earning'");
    target.earning = finder.castView(view, R.id.priceText, "field 'earning'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
  }

  /**
   * Nulls every injected reference so the target no longer holds the layout's views.
   */
  @Override public void reset(T target) {
    target.name = null;
    target.address = null;
    target.date = null;
    target.time = null;
    target.earning = null;
    target.userName = null;
  }
}
