/*
 * One collection or delivery point: address, latitude and longitude, contact and label.
 */
package com.lordemex.moover.shipping.model.shipping.modelInterfaces;

public interface ISpeditionPoint {
    public String getAddress();

    public double getLatitude();

    public double getLongitude();

    public String getContact();

    public String getLabel();

}
