package com.lordemex.moover.shipping.views.card.status.model;

import com.lordemex.moover.shipping.domain.ShippingManager;
import com.lordemex.moover.shipping.model.shipping.Status;

import rx.Observable;

public class FetchShippingPhaseInfoUsecase implements FetchShippingPhaseInfo {

    private ShippingManager shippingManager;

    public FetchShippingPhaseInfoUsecase(ShippingManager shippingManager)
    {
        this.shippingManager = shippingManager;
    }

    @Override
    public Observable<ShippingPhaseInfo> shippingPhaseInfo() {

        Observable<Status> status = shippingManager.shippingStatus();

        // Each status emission is paired with a fresh read of the current shipping.
        return status.flatMap(st -> shippingManager.currentShipping().map(s -> new ShippingPhaseInfo(s, st)));
    }
}
