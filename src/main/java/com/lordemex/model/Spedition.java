/*
 * Delivery order with collection and delivery points, a shopping list, time windows and the
 * assigned moover. status drives the taken checks: a moover must be set and status must be above
 * 1. acceptSpedition returns a copy with status 2 and the accepting user as moover. The copy
 * constructor is shallow, so a copy shares its collection, delivery and shoppingList objects with
 * the original. Times are kept as text, and setEndTime(Date) and setReactionTime format dates with
 * the pattern yyyy-MM-dd HH:mm:ss z.
 */
package com.lordemex.model;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Spedition {

    private String mooveId;
    /**
     * Status code: 1 in the mock and 2 after acceptSpedition. Values above 1 count as taken when a
     * moover is set.
     */
    private int status;
    private String date;
    private double price;
    private int distance;
    private String notes;
    private SpeditionPoint collection;
    private SpeditionPoint delivery;
    private ShoppingList shoppingList;
    /**
     * Time windows kept as text, for example "12:00 - 13:00" in the mock.
     */
    private String collectionTime;
    private String deliveryTime;
    /**
     * The accepting user's identifier; isTaken requires it to be non-null.
     */
    private String moover;
    private String startTime;
    private String endTime;
    /**
     * Set only through setReactionTime, as formatted text of the Calendar's moment, or copied by
     * the copy constructor.
     */
    private String reactionTime;

    public ShoppingList getShoppingList() {
        return shoppingList;
    }

    /**
     * Copies every field, but referenced objects are shared: changing the items on the copy's
     * shopping list also changes the original's.
     */
    public Spedition(Spedition toCopy) {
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
     * Create a mock spedition with status 1.
     * @param mock unused, only selects this constructor.
     */

    public Spedition(boolean mock) {
        // reactionTime is left null here, so getReactionTime returns null until setReactionTime is
        // called.
        mooveId = "ordine123";
        this.status = 1;
        date = "31-05-2015";
        price = 2.9;
        distance = 1;
        notes = "citofonare a Bianchi";

        collection = new SpeditionPoint(true);
        delivery = new SpeditionPoint(false);
        shoppingList = new ShoppingList(true);

        collectionTime = "12:00 - 13:00";
        deliveryTime = "14:00 - 15:00";
        moover = "moover@mail.example";
        startTime = " 2015-04-07 16:27:17 +0000";
        endTime = " 2015-04-07 16:50:17 +0000";
    }

    /**
     * Fills in the same sample values as the mock constructor, with status -1 and reactionTime
     * null.
     */
    public Spedition(int status) {
        this.mooveId = "ordine123";
        this.status = -1;
        this.date = "31-05-2015";
        this.price = 2.9;
        this.distance = 1;
        this.notes = "citofonare a Bianchi";

        this.collection = new SpeditionPoint(true);
        this.delivery = new SpeditionPoint(false);
        this.shoppingList = new ShoppingList(true);

        this.collectionTime = "12:00 - 13:00";
        this.deliveryTime = "14:00 - 15:00";
        this.moover = "moover@mail.example";
        this.startTime = " 2015-04-07 16:27:17 +0000";
        this.endTime = " 2015-04-07 16:50:17 +0000";
    }

    /**
     * Sets every field except reactionTime, which stays null.
     */
    public Spedition(String mooveId, int status, String date, double price, int distance, String notes, SpeditionPoint collection, SpeditionPoint delivery, ShoppingList shoppingList, String collectionTime, String deliveryTime, String moover, String startTime, String endTime) {
        this.mooveId = mooveId;
        this.status = status;
        this.date = date;
        this.price = price;
        this.distance = distance;
        this.notes = notes;
        this.collection = collection;
        this.delivery = delivery;
        this.shoppingList = shoppingList;

        this.collectionTime = collectionTime;
        this.deliveryTime = deliveryTime;
        this.moover = moover;
        this.startTime = startTime;
        this.endTime = endTime;

    }

    /**
     * Example: the mock has a moover but status 1, so it is not taken. After acceptSpedition its
     * status is 2, so it is taken.
     */
    public boolean isTaken() {
        return !(moover == null) && status > 1;
    }

    public boolean isTakenByUser(String user) {
        // Checks moover for null first so equals is never called on null; a null user never
        // matches.
        return moover != null && moover.equals(user) && status > 1;
    }

    /**
     * Use this method to get a Spedition accepted by the user ID.
     * Remember to then update it on the Repository.
     * @param user the user accepting the spedition
     * @return the new spedition (dirty)
     */

    public Spedition acceptSpedition(String user){

        // Works on a copy, so this instance keeps its status and moover and only the returned
        // object changes. The copy still shares the point and list objects.
        Spedition newSpedition = new Spedition(this);
        newSpedition.setMoover(user);
        newSpedition.setStatus(2);
        newSpedition.setReactionTime(Calendar.getInstance());

        return newSpedition;
    }

    /**
     * Consignee details come from the delivery point and sender details from the collection point;
     * each getter throws NullPointerException when its point is null.
     */
    public String getConsigneeName() {
        return delivery.getName();
    }

    public String getSenderName() {
        return collection.getName();
    }

    public String getSenderAddress() {
        return collection.getAddress();
    }

    public Coordinates getSenderCoordinates() {
        return collection.getCoordinates();
    }

    public String getConsigneeAddress() {
        return delivery.getAddress();
    }

    public Coordinates getConsigneeCoordinates() {
        return delivery.getCoordinates();
    }

    public String getMooveId() {
        return mooveId;
    }

    public void setMooveId(String mooveId) {
        this.mooveId = mooveId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public SpeditionPoint getCollection() {
        return collection;
    }

    public void setCollection(SpeditionPoint collection) {
        this.collection = collection;
    }

    public SpeditionPoint getDelivery() {
        return delivery;
    }

    public void setDelivery(SpeditionPoint delivery) {
        this.delivery = delivery;
    }

    public void setShoppingList(ShoppingList shoppingList) {
        this.shoppingList = shoppingList;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getMoover() {
        return moover;
    }

    public void setMoover(String moover) {
        this.moover = moover;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {

        this.endTime = endTime;
    }

    public void setEndTime(Date endTime) {

        // The z letter writes a time zone name in the JVM default zone, so this text differs from
        // the mock's form, which has a leading space and a numeric offset.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        this.endTime = dateFormat.format(endTime);
    }

    public String getDate(){
        return date;
    }

    public String getDeliveryTime(){
        return deliveryTime;
    }

    public double getPrice(){
        return price;
    }

    /**
     * Joins the euro sign with Double's text form: 2.9 gives "€2.9" and 3 gives "€3.0", with no
     * fixed number of decimals.
     */
    public String getPriceString(){
        return "€" + String.valueOf(price);
    }

    public String getReactionTime() {
        return reactionTime;
    }

    public void setReactionTime(Calendar reactionTime) {

        // Uses the same pattern as setEndTime(Date). Only the Calendar's instant is used,
        // formatted in the JVM default zone rather than the Calendar's own zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        this.reactionTime = dateFormat.format(reactionTime.getTime());
    }
}
