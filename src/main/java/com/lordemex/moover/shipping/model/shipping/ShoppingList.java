/*
 * Holds a list of Item objects and a separate integer shop price; the price is stored as given and
 * is not computed from the items.
 */
package com.lordemex.moover.shipping.model.shipping;

import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IItem;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IShoppingList;

import java.util.List;

public class ShoppingList implements IShoppingList {

    private List<Item> items;
    private int shopPrice;

    public ShoppingList (List<Item> liste, int shopPrice){
        this.items = liste;
        this.shopPrice = shopPrice;
    }

    /**
     * Shares the same list instance with toCopy, so a change made through one list is seen by both
     * objects.
     */
    public ShoppingList (ShoppingList toCopy) {
        this.items = toCopy.items;
        this.shopPrice = toCopy.shopPrice;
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
