/*
 * Contract for a use case that advances a shipment, emitting status.
 */
package com.lordemex.moover.shipping.views.advancer.viewmodel;

import com.lordemex.moover.shipping.model.shipping.Status;

import rx.Observable;

public interface AdvanceShipping {

    Observable<Status> advanceShipping();
}
