/*
 * Binds an ItemViewHolder's label and quantity TextViews to the views with matching ids under the
 * source, and nulls both on reset.
 */
package com.lordemex.moover.shipping.views.cart.list;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.lordemex.moover.R;

public class ItemViewHolder$$ViewInjector<T extends ItemViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.labelText, "field 'labelText'");
    target.labelText = finder.castView(view, R.id.labelText, "field 'labelText'");
    // The quantity field is bound to the quantityText id, so here the view id and the field name
    // differ.
    view = finder.findRequiredView(source, R.id.quantityText, "field 'quantity'");
    target.quantity = finder.castView(view, R.id.quantityText, "field 'quantity'");
  }

  @Override public void reset(T target) {
    target.labelText = null;
    target.quantity = null;
  }
}
