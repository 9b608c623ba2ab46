/*
 * View model that exposes shipping phase info by delegating to the FetchShippingPhaseInfo it is
 * constructed with.
 */
package com.lordemex.moover.shipping.views.card.status.viewmodel;

import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.lordemex.moover.shipping.views.card.status.model.FetchShippingPhaseInfo;
import com.lordemex.moover.shipping.views.card.status.model.ShippingPhaseInfo;

import javax.inject.Inject;

import rx.Observable;

public class ShippingPhaseInfoVM implements ShippingPhaseInfoViewModel{
    private FetchShippingPhaseInfo shippingPhaseInfo;

    @Inject
    public ShippingPhaseInfoVM(FetchShippingPhaseInfo shippingPhaseInfo) {
        this.shippingPhaseInfo = shippingPhaseInfo;
    }

    /**
     * Returns the fetcher's observable as is; the RxLogObservable annotation marks it for Frodo to
     * log its emissions.
     */
    @Override
    @RxLogObservable
    public Observable<ShippingPhaseInfo> getShippingInfo() {
        return shippingPhaseInfo.shippingPhaseInfo();
    }
}
