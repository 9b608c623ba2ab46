/*
 * Implements SignShipping by handing the Sign to ShippingManager.deliverPackage and returning that
 * observable unchanged, so results and errors come entirely from the manager.
 */
package com.lordemex.moover.shipping.views.signing.model;

import com.lordemex.moover.shipping.domain.ShippingManager;

import rx.Observable;

public class SignShippingUsecase implements SignShipping{

    private ShippingManager shippingManager;


    public SignShippingUsecase(ShippingManager shippingManager) {
        this.shippingManager = shippingManager;
    }

    @Override
    public Observable<Sign> signShipping(Sign sign) {
        return shippingManager.deliverPackage(sign);
    }
}
