/*
 * Declares four reactive operations on one shipping: reading it, advancing it, delivering it with
 * a signature, and watching its status, each returned as an rx Observable.
 */
package com.lordemex.moover.shipping.domain;

import com.lordemex.moover.shipping.model.shipping.Status;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IShipping;
import com.lordemex.moover.shipping.views.signing.model.Sign;

import rx.Observable;

/**
 * Manages the shipping itself.
 */

public interface ShippingManager {
    Observable<IShipping> currentShipping();

    Observable<Status> advanceShipping();

    Observable<Sign> deliverPackage(Sign signedSign);

    Observable<Status> shippingStatus();
}
