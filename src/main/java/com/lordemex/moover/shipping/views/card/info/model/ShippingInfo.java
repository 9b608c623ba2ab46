/*
 * Adapts an IShipping for display. Sender values come from its collection stop, consignee values
 * come from its delivery stop, and notes and times come from the shipping itself. Each getter
 * reads the wrapped shipping again on every call.
 */
package com.lordemex.moover.shipping.views.card.info.model;

import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IShipping;

/**
 * Displayed shipping information.
 */
public class ShippingInfo {

  private IShipping shipping;

  public ShippingInfo(IShipping shipping) {
    this.shipping = shipping;
  }

  /**
   * The collection stop's label is shown as the sender name.
   */
  public String getSenderName() {
    return shipping.getCollection().getLabel();
  }

  public String getSenderAddress() {
    return shipping.getCollection().getAddress();
  }

  public String getSenderTime() {
    return shipping.getCollectionTime();
  }

  public String getConsigneeName() {
    return shipping.getDelivery().getLabel();
  }

  public String getConsigneeAddress() {
    return shipping.getDelivery().getAddress();
  }

  public String getConsigneeTime() {
    return shipping.getDeliveryTime();
  }

  public String getNotes() {
    return shipping.getNotes();
  }
}
