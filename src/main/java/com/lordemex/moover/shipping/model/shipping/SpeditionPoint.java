/*
 * Named location with a contact string, a street address and geographic coordinates, read through
 * the ISpeditionPoint getters. Besides the general and copy constructors, a boolean constructor
 * builds one of two fixed sample points.
 */
package com.lordemex.moover.shipping.model.shipping;

import com.lordemex.moover.shipping.model.shipping.modelInterfaces.ISpeditionPoint;

public class SpeditionPoint implements ISpeditionPoint{

    private String label;
    private String contact;
    private String address;
    private double latitude;
    private double longitude;

    public SpeditionPoint (String label, String contact, String address, double latitude, double longitude) {
        this.label = label;
        this.contact = contact;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Field-by-field copy; every field is a String or a primitive, so the copy shares nothing
     * mutable with toCopy.
     */
    public SpeditionPoint (SpeditionPoint toCopy) {
        this.label = toCopy.label;
        this.contact = toCopy.contact;
        this.address = toCopy.address;
        this.latitude = toCopy.latitude;
        this.longitude = toCopy.longitude;
    }

    /**
     * Fills in one of two hard-coded sample points: true selects the first set of values and false
     * the second. The values match those in MockSpeditionPoint, so both classes produce the same
     * two locations.
     */
    public SpeditionPoint (boolean isSender) {
        if (isSender) {
            this.label = "Mario Rossi";
            this.contact = "5550000";
            this.address = "Via Esempio, 1";
            this.latitude = 41.896908;
            this.longitude = 12.503365;
        }
        else {
            this.label = "Luca";
            this.contact = "5550001";
            this.address = "Viale Campione";
            this.latitude = 41.917668;
            this.longitude = 12.519983;
        }
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public String getContact() {
        return this.contact;
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public double getLatitude() {
        return this.latitude;
    }

    @Override
    public double getLongitude() {
        return this.longitude;
    }

}
