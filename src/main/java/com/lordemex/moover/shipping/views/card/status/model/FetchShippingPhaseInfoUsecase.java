/*
 * Builds ShippingPhaseInfo from the shipping manager: each status emitted triggers a subscription
 * to currentShipping, and every shipping received is paired with that status.
 */
package com.lordemex.moover.shipping.views.card.status.model;

import com.lordemex.moover.shipping.domain.ShippingManager;

import rx.Observable;

public class FetchShippingPhaseInfoUsecase implements FetchShippingPhaseInfo {

    private ShippingManager shippingManager;

    public FetchShippingPhaseInfoUsecase(ShippingManager shippingManager)
    {
        this.shippingManager = shippingManager;
    }

    @Override
    public Observable<ShippingPhaseInfo> shippingPhaseInfo() {

        return shippingManager.shippingStatus().flatMap(st -> shippingManager.currentShipping().map(s -> new ShippingPhaseInfo(s, st)));
    }
}
