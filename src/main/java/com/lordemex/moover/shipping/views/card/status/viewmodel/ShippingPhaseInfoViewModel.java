/*
 * Contract for a source of shipping phase info, delivered as an RxJava Observable.
 */
package com.lordemex.moover.shipping.views.card.status.viewmodel;

import com.lordemex.moover.shipping.views.card.status.model.ShippingPhaseInfo;

import rx.Observable;

public interface ShippingPhaseInfoViewModel {
    Observable<ShippingPhaseInfo> getShippingInfo();
}
