/*
 * Exposes the shipping status stream to views by returning ShippingManager's shippingStatus
 * directly, with no transformation; @RxLogObservable marks it for Frodo's stream logging.
 */
package com.lordemex.moover.shipping.statusViewModel;

import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.lordemex.moover.shipping.domain.ShippingManager;
import com.lordemex.moover.shipping.model.shipping.Status;

import rx.Observable;

public class ShippingStatusVM implements ShippingStatusViewModel {

    private ShippingManager shippingManager;

    public ShippingStatusVM(ShippingManager shippingManager) {
        this.shippingManager = shippingManager;
    }

    @Override
    @RxLogObservable
    public Observable<Status> observeSpeditionStatus() {
        return shippingManager.shippingStatus();
    }
}
