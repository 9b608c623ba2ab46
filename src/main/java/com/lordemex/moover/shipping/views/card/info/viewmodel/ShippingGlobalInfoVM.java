/*
 * A view model that passes the shipping info stream from its FetchShippingInfo straight to the
 * view and adds only Frodo's observable logging. Dagger builds it through the @Inject constructor.
 */
package com.lordemex.moover.shipping.views.card.info.viewmodel;

import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.lordemex.moover.shipping.views.card.info.model.FetchShippingInfo;
import com.lordemex.moover.shipping.views.card.info.model.ShippingInfo;

import javax.inject.Inject;

import rx.Observable;

public class ShippingGlobalInfoVM implements ShippingGlobalInfoViewModel {
  private FetchShippingInfo fetchSpedition;

  @Inject
  public ShippingGlobalInfoVM(FetchShippingInfo fetchSpedition) {
    this.fetchSpedition = fetchSpedition;
  }

  @Override @RxLogObservable
  public Observable<ShippingInfo> getShippingInfo() {
    return fetchSpedition.observeShippingInfo();
  }
}
