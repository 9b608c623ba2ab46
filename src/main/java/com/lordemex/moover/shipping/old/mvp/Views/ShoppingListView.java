/*
 * View that receives the list of Item objects to display.
 */
package com.lordemex.moover.shipping.old.mvp.Views;

import com.lordemex.model.Item;

import java.util.List;

public interface ShoppingListView extends BaseView {
    void setItems(List<Item> items);
}
