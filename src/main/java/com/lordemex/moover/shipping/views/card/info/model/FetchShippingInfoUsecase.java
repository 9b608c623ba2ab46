/*
 * Turns the shipping manager's stream of current shippings into a stream of ShippingInfo objects,
 * one wrapper per emitted shipping. Errors and completion from the manager's stream pass through
 * map unchanged.
 */
package com.lordemex.moover.shipping.views.card.info.model;

import com.lordemex.moover.shipping.domain.ShippingManager;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IShipping;

import rx.Observable;
import rx.functions.Func1;

/**
 * Implements FetchShippingInfo by mapping the current shipping to its displayed info.
 */
public class FetchShippingInfoUsecase implements FetchShippingInfo {
  private ShippingManager shippingManager;

  public FetchShippingInfoUsecase(ShippingManager shippingManager) {
    this.shippingManager = shippingManager;
  }

  @Override public Observable<ShippingInfo> observeShippingInfo() {
    // The wrapper keeps a reference to the IShipping and does not copy any of its values.
    return shippingManager.currentShipping().map(new Func1<IShipping, ShippingInfo>() {
      @Override
      public ShippingInfo call(IShipping shipping) {
        return new ShippingInfo(shipping);
      }
    });
  }
}
