/*
 * Turns the shipping manager's status stream into map coordinates: each status emitted subscribes
 * to currentShipping, and every shipping it yields is reduced to one latitude/longitude pair
 * chosen by that status.
 */
package com.lordemex.moover.shipping.views.card.map;

import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.lordemex.moover.shipping.domain.ShippingManager;
import com.lordemex.moover.shipping.model.shipping.Coordinates;
import com.lordemex.moover.shipping.model.shipping.Status;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.ISpeditionPoint;

import javax.inject.Inject;

import rx.Observable;

public class MapViewModelEldavik implements MapViewModel {
    private ShippingManager shippingManager;

    @Inject
    public MapViewModelEldavik(ShippingManager shippingManager) {
        this.shippingManager = shippingManager;
    }

    @RxLogObservable
    @Override
    public Observable<Coordinates> coordinates() {
        return shippingManager.shippingStatus().flatMap(st -> shippingManager.currentShipping().map(s -> {
            ISpeditionPoint p;

            // COLLECTED points the map at the delivery point; any other status, including STARTED,
            // falls back to the collection point.
            if(st == Status.COLLECTED)
                p = s.getDelivery();
            else
                p=s.getCollection();

            return new Coordinates(p.getLatitude(), p.getLongitude());
        }));

    }
}
