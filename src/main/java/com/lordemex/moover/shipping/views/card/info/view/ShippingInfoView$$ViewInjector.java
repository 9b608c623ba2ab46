/*
 * Sets the seven TextView fields of ShippingInfoView to the views with matching ids under the
 * source, and nulls the same seven fields on reset.
 */
package com.lordemex.moover.shipping.views.card.info.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordemex.moover.R;

public class ShippingInfoView$$ViewInjector<T extends com.lordemex.moover.shipping.views.card.info.view.ShippingInfoView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // This one local holds the result of each lookup in turn before it is cast and stored.
    View view;
    // Every lookup is required. A missing id makes findRequiredView fail with the quoted field
    // name, and castView fails if the found view is not a TextView.
    view = finder.findRequiredView(source, R.id.notes, "field 'notes'");
    target.notes = (TextView) finder.castView(view, R.id.notes, "field 'notes'");
    view = finder.findRequiredView(source, R.id.senderName, "field 'senderName'");
    target.senderName = (TextView) finder.castView(view, R.id.senderName, "field 'senderName'");
    view = finder.findRequiredView(source, R.id.senderAddress, "field 'senderAddress'");
    target.senderAddress = (TextView) finder.castView(view, R.id.senderAddress, "field 'senderAddress'");
    view = finder.findRequiredView(source, R.id.senderTime, "field 'senderTime'");
    target.senderTime = (TextView) finder.castView(view, R.id.senderTime, "field 'senderTime'");
    view = finder.findRequiredView(source, R.id.consigneeName, "field 'consigneeName'");
    target.consigneeName = (TextView) finder.castView(view, R.id.consigneeName, "field 'consigneeName'");
    view = finder.findRequiredView(source, R.id.consigneeAddress, "field 'consigneeAddress'");
    target.consigneeAddress = (TextView) finder.castView(view, R.id.consigneeAddress, "field 'consigneeAddress'");
    view = finder.findRequiredView(source, R.id.consigneeTime, "field 'consigneeTime'");
    target.consigneeTime = (TextView) finder.castView(view, R.id.consigneeTime, "field 'consigneeTime'");
  }

  /**
   * Reset must clear exactly the fields that inject sets, so a field added to one method needs
   * adding to the other.
   */
  @Override public void reset(T target) {
    target.notes = null;
    target.senderName = null;
    target.senderAddress = null;
    target.senderTime = null;
    target.consigneeName = null;
    target.consigneeAddress = null;
    target.consigneeTime = null;
  }
}
