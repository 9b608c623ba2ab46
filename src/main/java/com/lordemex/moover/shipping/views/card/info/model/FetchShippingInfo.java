package com.lordemex.moover.shipping.views.card.info.model;

import rx.Observable;

/**
 * Fetches the shipping information.
 */
public interface FetchShippingInfo {

    /**
     * Stream of shipping info to display, subscribed to through the view model.
     */
    Observable<ShippingInfo> observeShippingInfo();
}
