/*
 * Contract for a source that emits cart items one at a time as IItem values.
 */
package com.lordemex.moover.shipping.views.cart.model;

import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IItem;

import rx.Observable;

public interface FetchItems {

    Observable<IItem> items();

}
