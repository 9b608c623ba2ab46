/*
 * View model behind the advance button: advanceSpedition forwards to the injected AdvanceShipping
 * use case and returns its status stream as is.
 */
package com.lordemex.moover.shipping.views.advancer.viewmodel;

import com.lordemex.moover.shipping.model.shipping.Status;

import rx.Observable;

public class ShippingAdvancerVM implements ShippingAdvancerViewModel {

    private AdvanceShipping advanceShipping;

    public ShippingAdvancerVM(AdvanceShipping advanceShipping) {
        this.advanceShipping = advanceShipping;
    }

    @Override
    public Observable<Status> advanceSpedition() {
        return advanceShipping.advanceShipping();
    }
}
