/*
 * Binds the cart layout's list view to a CartView's twoWayView field and clears it again, so the
 * view's code can use the field without looking it up itself.
 */
package com.lordemex.moover.shipping.views.cart.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

import org.lucasr.twowayview.widget.TwoWayView;

public class CartView$$ViewInjector<T extends com.lordemex.moover.shipping.views.cart.view.CartView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The lookup is required, so a layout without item_recycler_view fails injection here rather
    // than leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.item_recycler_view, "field 'twoWayView'");
    target.twoWayView = (TwoWayView) finder.castView(view, R.id.item_recycler_view, "field 'twoWayView'");
  }

  @Override public void reset(T target) {
    target.twoWayView = null;
  }
}
