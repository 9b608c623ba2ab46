/*
 * Read-only view of one shipment: time strings, date, price, distance, int status, collection and
 * delivery points, moover and shopping list. advanceStatus is the only method that is not a
 * getter, and it returns an IShipping.
 */
package com.lordemex.moover.shipping.model.shipping.modelInterfaces;

public interface IShipping {
    public String getNotes();

    public String getCollectionTime();

    public String getDeliveryTime();

    public String getReactionTime();

    public String getStartTime();

    public String getEndTime();

    public String getDate();

    public double getPrice();

    public int getStatus();

    /**
     * Update the spedition status.

     */
    public IShipping advanceStatus();

    public int getDistance();

    public String getMooveId();

    public ISpeditionPoint getCollection();

    public ISpeditionPoint getDelivery();

    public String getMoover();

    public IShoppingList getShoppingList();


}
