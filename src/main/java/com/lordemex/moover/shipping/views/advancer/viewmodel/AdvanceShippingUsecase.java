/*
 * Implements the advance use case by handing back ShippingManager's advanceShipping stream
 * unchanged; it adds no logic of its own.
 */
package com.lordemex.moover.shipping.views.advancer.viewmodel;

import com.lordemex.moover.shipping.domain.ShippingManager;
import com.lordemex.moover.shipping.model.shipping.Status;

import rx.Observable;

public class AdvanceShippingUsecase implements AdvanceShipping {

    private ShippingManager shippingManager;

    public AdvanceShippingUsecase(ShippingManager shippingManager) {
        this.shippingManager = shippingManager;
    }

    @Override
    public Observable<Status> advanceShipping() {
        return shippingManager.advanceShipping();
    }
}
