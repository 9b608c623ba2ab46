/*
 * Shopping list holding items and a whole-number shop price; getItemNumber is the current item
 * count.
 */
package com.lordemex.model;

import java.util.ArrayList;
import java.util.List;

public class ShoppingList {
    private List<Item> items;
    private int shopPrice;

    public ShoppingList(List<Item> items, int shopPrice) {
        this.items = items;
        this.shopPrice = shopPrice;
    }

    public int getShopPrice() {
        return shopPrice;
    }

    public List<Item> getItems() {
        return items;
    }

    public int getItemNumber() {
        return items.size();
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setShopPrice(int shopPrice) {
        this.shopPrice = shopPrice;
    }

    /**
     * Sample list for mock data: one Item built with the same flag and a price of 0. The list is a
     * new ArrayList, so more items can be added to it.
     */
    public ShoppingList(boolean mock) {
        this.items = new ArrayList<>();
        items.add(new Item(mock));
        this.shopPrice = 0;
    }



}
