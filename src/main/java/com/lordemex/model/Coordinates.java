package com.lordemex.model;

/**
 * Legacy model's point on the map: the shipping Coordinates under the name Spedition reads.
 */
public class Coordinates extends com.lordemex.moover.shipping.model.shipping.Coordinates {

    public Coordinates(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
