/*
 * Contract the advance button uses to request the next shipping status.
 */
package com.lordemex.moover.shipping.views.advancer.viewmodel;

import com.lordemex.moover.shipping.model.shipping.Status;

import rx.Observable;

public interface ShippingAdvancerViewModel {

    Observable<Status> advanceSpedition();
}
