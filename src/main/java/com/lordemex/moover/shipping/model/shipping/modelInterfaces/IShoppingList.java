/*
 * Pairs a list of items of any IItem subtype with an int shop price.
 */
package com.lordemex.moover.shipping.model.shipping.modelInterfaces;

import java.util.List;

public interface IShoppingList {
    public List<? extends IItem> getItems();

    public int getShopPrice();


}
