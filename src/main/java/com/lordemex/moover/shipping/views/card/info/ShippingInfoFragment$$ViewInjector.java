/*
 * Sets the fragment's info field to the ShippingInfoView with id info under the given source, and
 * clears that field again on reset.
 */
package com.lordemex.moover.shipping.views.card.info;

import android.view.View;

import butterknife.ButterKnife;

import com.lordemex.moover.R;
import com.lordemex.moover.shipping.views.card.info.view.ShippingInfoView;

public class ShippingInfoFragment$$ViewInjector<T extends com.lordemex.moover.shipping.views.card.info.ShippingInfoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if no view has this id, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = (ShippingInfoView) finder.castView(view, R.id.info, "field 'info'");
  }

  @Override public void reset(T target) {
    target.info = null;
  }
}
