/*
 * Fixed-data IShipping used in place of a real order: the constructor takes only a status and
 * fills every other field with constant sample values, building fresh mock collection, delivery
 * and shopping-list objects each time. advanceStatus creates a whole new MockShipping instead of
 * copying, so its result equals a newly built one at the next status.
 */
package com.lordemex.moover.shipping.model.shipping.mock;

import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IShipping;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IShoppingList;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.ISpeditionPoint;

public class MockShipping implements IShipping {

    /**
     * Never assigned in this class, so getReactionTime always returns null.
     */
    private String reactionTime;
    /**
     * Same constant for every instance, so all mocks report one order id.
     */
    private String mooveId = "ordine123";
    private int status;
    private String date;
    private double price;
    private int distance;
    private String notes;
    private ISpeditionPoint collection;
    private ISpeditionPoint delivery;
    private IShoppingList shoppingList;
    private String collectionTime;
    private String deliveryTime;
    private String moover;
    private String startTime;
    private String endTime;

    public MockShipping (int status) {
        this.status = status;
        this.date = "31-05-2015";
        this.price = 2.9;
        this.distance = 1;
        this.notes = "citofonare a Rossi";
        this.collection = new MockSpeditionPoint(true);
        this.delivery = new MockSpeditionPoint(false);
        this.shoppingList = new MockShoppingList();
        this.collectionTime = "12:00 - 13:00";
        this.deliveryTime = "14:00 - 15:00";
        this.moover = "moover@mail.example";
        // Both time strings begin with a leading space, which is kept as written in the values the
        // getters return.
        this.startTime= " 2015-04-07 16:27:17 +0000";
        this.endTime =" 2015-04-07 16:50:17 +0000";
    }

    @Override
    public IShipping advanceStatus() {
        // Caps at 4, one below the cap Shipping uses: status 3 gives 4, and 4 gives another
        // instance still at 4. The new object is rebuilt from constants, so it shares no points or
        // list with this one.
        int newStatus = status;
        if (newStatus < 4) newStatus++;
        return new MockShipping(newStatus);
    }

    @Override
    public String getMooveId() {
        return mooveId;
    }

    @Override
    public int getStatus() {
        return this.status;
    }

    @Override
    public String getDate() {
        return this.date;
    }

    @Override
    public double getPrice() {
        return this.price;
    }

    @Override
    public int getDistance() {
        return this.distance;
    }

    @Override
    public String getNotes() {
        return this.notes;
    }

    @Override
    public ISpeditionPoint getCollection() {
        return this.collection;
    }

    @Override
    public ISpeditionPoint getDelivery() {
        return this.delivery;
    }

    @Override
    public IShoppingList getShoppingList() {
        return this.shoppingList;
    }

    @Override
    public String getReactionTime() {
        return this.reactionTime;
    }

    @Override
    public String getCollectionTime() {
        return collectionTime;
    }

    @Override
    public String getDeliveryTime() {
        return deliveryTime;
    }

    @Override
    public String getMoover() {
        return moover;
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    @Override
    public String getEndTime() {
        return endTime;
    }
}
