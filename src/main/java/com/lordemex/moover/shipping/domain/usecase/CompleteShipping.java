/*
 * Contract for completing a shipment: it takes the collected signature and the shipment id, and
 * emits the completed shipment.
 */
package com.lordemex.moover.shipping.domain.usecase;

import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IShipping;
import com.lordemex.moover.shipping.views.signing.model.Sign;

import rx.Observable;

public interface CompleteShipping {
  Observable<IShipping> completeCurrentSpedition(Sign sign, String speditionId);
}
