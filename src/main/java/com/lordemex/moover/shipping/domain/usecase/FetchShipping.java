/*
 * Contract for loading a shipment by id, emitted through an Observable.
 */
package com.lordemex.moover.shipping.domain.usecase;

import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IShipping;

import rx.Observable;

public interface FetchShipping {
  Observable<IShipping> fetchSpedition(String speditionId);
}
