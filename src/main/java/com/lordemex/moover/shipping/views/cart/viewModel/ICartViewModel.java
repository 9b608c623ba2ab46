/*
 * Contract for a source that emits the cart's items one by one.
 */
package com.lordemex.moover.shipping.views.cart.viewModel;

import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IItem;

import rx.Observable;

public interface ICartViewModel
{
    Observable<IItem> observeItems();
}
