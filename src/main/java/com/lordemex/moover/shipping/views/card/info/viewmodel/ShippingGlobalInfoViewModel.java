/*
 * Contract exposing the shipping info as an Observable for views to subscribe to.
 */
package com.lordemex.moover.shipping.views.card.info.viewmodel;

import com.lordemex.moover.shipping.views.card.info.model.ShippingInfo;

import rx.Observable;

public interface ShippingGlobalInfoViewModel {
  Observable<ShippingInfo> getShippingInfo();
}
