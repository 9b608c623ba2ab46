/*
 * Delivery order that bundles a price, a distance, free-text notes, several time strings, a
 * collection point, a delivery point and a shopping list. It has no setters, so its state changes
 * only by building a new object: advanceStatus makes a copy through the status-overriding
 * constructor, and existing references keep the old status. Copies are shallow, so every Shipping
 * derived from another shares the same SpeditionPoint and ShoppingList instances. The
 * @SerializedName annotation shows Gson maps JSON onto these fields.
 */
package com.lordemex.moover.shipping.model.shipping;

import com.google.gson.annotations.SerializedName;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IShipping;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IShoppingList;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.ISpeditionPoint;

public class Shipping implements IShipping {

    private String reactionTime;
    private String mooveId;
    private int status;
    private String date;
    private double price;
    private int distance;
    private String notes;
    private SpeditionPoint collection;
    private SpeditionPoint delivery;
    /**
     * Gson reads and writes this field under the JSON key shoppingList, which here matches the
     * field name.
     */
    @SerializedName("shoppingList")
    private ShoppingList shoppingList;
    private String collectionTime;
    private String deliveryTime;
    private String moover;
    private String startTime;
    private String endTime;

    /**
     * Shallow copy: the collection and delivery points and the shopping list are shared with
     * toCopy, not duplicated.
     */
    public Shipping (Shipping toCopy) {
        this.mooveId = toCopy.mooveId;
        this.status = toCopy.status;
        this.date = toCopy.date;
        this.price = toCopy.price;
        this.distance = toCopy.distance;
        this.notes = toCopy.notes;
        this.collection = toCopy.collection;
        this.delivery = toCopy.delivery;
        this.shoppingList = toCopy.shoppingList;
        this.reactionTime = toCopy.reactionTime;
        this.collectionTime = toCopy.collectionTime;
        this.deliveryTime = toCopy.deliveryTime;
        this.moover = toCopy.moover;
        this.startTime = toCopy.startTime;
        this.endTime = toCopy.endTime;
    }

    /**
     * Same copy as above except that status takes the given value; advanceStatus relies on this to
     * produce the next state without touching the original.
     */
    public Shipping (Shipping toCopy, int status){
        this.mooveId = toCopy.mooveId;
        this.status = status;
        this.date = toCopy.date;
        this.price = toCopy.price;
        this.distance = toCopy.distance;
        this.notes = toCopy.notes;
        this.collection = toCopy.collection;
        this.delivery = toCopy.delivery;
        this.shoppingList = toCopy.shoppingList;
        this.reactionTime = toCopy.reactionTime;
        this.collectionTime = toCopy.collectionTime;
        this.deliveryTime = toCopy.deliveryTime;
        this.moover = toCopy.moover;
        this.startTime = toCopy.startTime;
        this.endTime = toCopy.endTime;
    }

    /**
     * Parameters come in a different order from the field declarations, with reacttionTime tenth;
     * since most of them are Strings, a swapped argument still compiles, so callers must match
     * this positional order exactly.
     */
    public Shipping(String mooveId, int status, String date, double price, int distance, String notes, SpeditionPoint collection, SpeditionPoint delivery, ShoppingList shoppingList, String reacttionTime, String collectionTime, String deliveryTime,String moover, String startTime, String endTime){
        this.mooveId=mooveId;
        this.status = status;
        this.date=date;
        this.price=price;
        this.distance=distance;
        this.notes=notes;
        this.collection=collection;
        this.delivery=delivery;
        this.shoppingList = shoppingList;
        this.reactionTime=reacttionTime;
        this.collectionTime=collectionTime;
        this.deliveryTime=deliveryTime;
        this.moover=moover;
        this.startTime=startTime;
        this.endTime=endTime;
    }

    @Override
    public IShipping advanceStatus() {
        // Works on a local copy so this object's status never changes. Steps up by one until 5,
        // then stays there: status 3 gives 4, 4 gives 5, and 5 gives another Shipping still at 5.
        int newStatus = status;
        if (newStatus < 5) newStatus++;
        return new Shipping(this, newStatus);
    }

    @Override
    public String getMooveId() {
        return this.mooveId;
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
        return this.startTime;
    }

    @Override
    public String getEndTime() {
        return this.endTime;
    }
}
