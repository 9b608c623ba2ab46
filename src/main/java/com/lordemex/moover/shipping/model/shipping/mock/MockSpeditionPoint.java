/*
 * Mock ISpeditionPoint that builds one of two fixed sample locations, chosen by the constructor
 * flag, and exposes them through read-only getters with no other way to set them.
 */
package com.lordemex.moover.shipping.model.shipping.mock;

import com.lordemex.moover.shipping.model.shipping.modelInterfaces.ISpeditionPoint;

public class MockSpeditionPoint implements ISpeditionPoint{

    private String label;
    private String contact;
    private String address;
    private double latitude;
    private double longitude;

    /**
     * true selects the first value set and false the second; the values are the same as in
     * SpeditionPoint's boolean constructor, so mock and real objects describe identical points.
     */
    public MockSpeditionPoint(boolean isSender){
        if(isSender){
            this.label="Mario Rossi";
            this.contact="5550000";
            this.address="Via Esempio, 1";
            this.latitude=41.896908;
            this.longitude=12.503365;
        }
        else {
            this.label="Luca";
            this.contact="5550001";
            this.address="Viale Campione";
            this.latitude=41.917668;
            this.longitude=12.519983;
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
