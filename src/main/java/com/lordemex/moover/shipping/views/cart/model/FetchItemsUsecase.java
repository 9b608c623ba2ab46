/*
 * Supplies cart items by taking each shipping emitted by ShippingManager.currentShipping and
 * flattening its shopping list into individual IItem emissions.
 */
package com.lordemex.moover.shipping.views.cart.model;

import com.lordemex.moover.shipping.domain.ShippingManager;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IItem;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IShipping;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class FetchItemsUsecase implements FetchItems {

    private ShippingManager manager;

    @Inject
    public FetchItemsUsecase(ShippingManager manager) {
        this.manager = manager;
    }

    @Override
    public Observable<IItem> items(){

        // flatMap merges the item streams of the emitted shippings, so if currentShipping emits
        // twice, the items of both shippings appear in one stream; an empty list adds nothing.
        return manager.currentShipping()
                .flatMap(new Func1<IShipping, Observable<IItem>>() {
                    @Override
                    public Observable<IItem> call(IShipping iShipping) {
                        return Observable.from(iShipping.getShoppingList().getItems());
                    }
                });

    }
}
