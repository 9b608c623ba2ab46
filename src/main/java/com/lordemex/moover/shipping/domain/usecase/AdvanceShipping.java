/*
 * Contract for advancing a shipment by its id, with the resulting shipments emitted through an
 * Observable.
 */
package com.lordemex.moover.shipping.domain.usecase;

import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IShipping;

import rx.Observable;

public interface AdvanceShipping {
    public Observable<IShipping> advanceShipping (String orderId);
}
