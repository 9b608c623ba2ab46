/*
 * Shopping list mock filled with eleven identical MockItem instances and a shop price of zero.
 */
package com.lordemex.moover.shipping.model.shipping.mock;

import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IItem;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IShoppingList;

import java.util.ArrayList;
import java.util.List;

public class MockShoppingList implements IShoppingList {

    private List<IItem> items;
    private int shopPrice;

    public MockShoppingList(){
        // Eleven separate add calls, one new MockItem each. getItems returns this same ArrayList,
        // so a caller can still remove entries through the returned list and change this mock's
        // contents.
        items = new ArrayList<>();
        items.add(new MockItem());
        items.add(new MockItem());
        items.add(new MockItem());
        items.add(new MockItem());
        items.add(new MockItem());
        items.add(new MockItem());
        items.add(new MockItem());
        items.add(new MockItem());
        items.add(new MockItem());
        items.add(new MockItem());
        items.add(new MockItem());
        shopPrice=0;
    }

    @Override
    public int getShopPrice() {
        return this.shopPrice;
    }

    @Override
    public List<? extends IItem> getItems() {
        return this.items;
    }
}
