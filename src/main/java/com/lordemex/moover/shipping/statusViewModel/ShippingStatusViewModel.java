/*
 * Contract through which views observe shipping status as an Observable stream.
 */
package com.lordemex.moover.shipping.statusViewModel;

import com.lordemex.moover.shipping.model.shipping.Status;

import rx.Observable;

public interface ShippingStatusViewModel {

    Observable<Status> observeSpeditionStatus();
}
