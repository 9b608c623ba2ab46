/*
 * Abstract base that joins the item list, single point and spedition detail views, with empty
 * bodies for every method except setStatus. Subclasses can override just the setters they use, and
 * calls to the rest do nothing. setStatus stays abstract, so any concrete subclass must supply it.
 */
package com.lordemex.moover.shipping.old.mvp.Views.compositeViews;

import com.lordemex.model.Item;
import com.lordemex.moover.shipping.old.mvp.Views.ShoppingListView;
import com.lordemex.moover.shipping.old.mvp.Views.SingleSpeditionPointView;
import com.lordemex.moover.shipping.old.mvp.Views.SpeditionView;

import java.util.List;

public abstract class SpeditionCompositeView implements ShoppingListView, SingleSpeditionPointView, SpeditionView {
    @Override
    public void setItems(List<Item> items) {

    }

    @Override
    public void setName(String name) {

    }

    @Override
    public void setAddress(String address) {

    }

    @Override
    public void setPrice(String price) {

    }

    @Override
    public void setDate(String date) {

    }

    @Override
    public void setTime(String time) {

    }

    @Override
    public void setNotes(String notes) {

    }
}
