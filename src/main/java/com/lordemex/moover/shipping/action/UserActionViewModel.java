/*
 * Implements UserActionVM by turning the current shipping and its status from ShippingManager into
 * tel: and map URL strings for calling or navigating.
 */
package com.lordemex.moover.shipping.action;

import com.lordemex.moover.shipping.domain.ShippingManager;
import com.lordemex.moover.shipping.model.shipping.Status;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IShipping;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.ISpeditionPoint;

import rx.Observable;

public class UserActionViewModel implements UserActionVM {

    private ShippingManager shippingManager;

    public UserActionViewModel(ShippingManager shippingManager) {
        this.shippingManager = shippingManager;
    }

    @Override
    public Observable<String> callClient() {
        // Each status emission subscribes to currentShipping; status COLLECTED selects the
        // delivery point, and any other status, including null, selects the collection point.
        return shippingManager.shippingStatus().flatMap(shippingStatus ->
                shippingManager.currentShipping().map((IShipping shipping) -> {

                    ISpeditionPoint point;

                    if (shippingStatus == Status.COLLECTED)
                        point = shipping.getDelivery();
                    else
                        point = shipping.getCollection();

                    // An exception here, such as from a null point, reaches subscribers as
                    // onError.
                    return "tel:" + point.getContact();

                }));
    }

    @Override
    public Observable<String> callSupport() {
        // Emits one fixed tel: string and completes without consulting shippingManager.
        return Observable.just("tel:0123456789");
    }

    @Override
    public Observable<String> openMap() {
        return shippingManager.shippingStatus().flatMap(shippingStatus ->
                shippingManager.currentShipping().map((IShipping shipping) -> {

                    ISpeditionPoint point;

                    if (shippingStatus == Status.COLLECTED)
                        point = shipping.getDelivery();
                    else
                        point = shipping.getCollection();

                    // Point selection mirrors callClient; for latitude 40.4 and longitude -3.7 the
                    // query ends daddr=40.4, -3.7, with a space after the comma.
                    return "http://maps.google.com/maps?daddr="+point.getLatitude()+", "+point.getLongitude();

                }));
    }
}
