/*
 * Gives the view the cart's items by passing the item stream of an injected FetchItems straight
 * through, adding no transformation of its own.
 */
package com.lordemex.moover.shipping.views.cart.viewModel;

import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IItem;
import com.lordemex.moover.shipping.views.cart.model.FetchItems;

import javax.inject.Inject;

import rx.Observable;

public class CartViewModel implements ICartViewModel
{
    private FetchItems fetchItems;

    @Inject
    public CartViewModel(FetchItems fetchItems)
    {
        this.fetchItems = fetchItems;
    }

    @Override public Observable<IItem> observeItems()
    {
        return fetchItems.items();
    }
}
