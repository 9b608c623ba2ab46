/*
 * Implements FetchItems with a fixed stream of three new MockItem instances, emitted on
 * subscription and then completed.
 */
package com.lordemex.moover.shipping.views.cart.model;

import com.lordemex.moover.shipping.model.shipping.mock.MockItem;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IItem;

import rx.Observable;

public class FetchItemsMock implements FetchItems {
    @Override
    public Observable<IItem> items() {
        return Observable.just(new MockItem(),new MockItem(),new MockItem());
    }
}
