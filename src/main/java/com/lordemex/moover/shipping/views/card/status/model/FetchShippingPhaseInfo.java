/*
 * Contract for an Observable stream of ShippingPhaseInfo values.
 */
package com.lordemex.moover.shipping.views.card.status.model;

import rx.Observable;

public interface FetchShippingPhaseInfo {
    public abstract Observable<ShippingPhaseInfo> shippingPhaseInfo();
}
