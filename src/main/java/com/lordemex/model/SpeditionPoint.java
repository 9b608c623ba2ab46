package com.lordemex.model;

/**
 * Pickup or drop-off place of the legacy model: the shipping SpeditionPoint named and located the way Spedition reads it.
 */
public class SpeditionPoint extends com.lordemex.moover.shipping.model.shipping.SpeditionPoint {

    public SpeditionPoint(boolean isSender) {
        super(isSender);
    }

    public SpeditionPoint(String label, String contact, String address, double latitude, double longitude) {
        super(label, contact, address, latitude, longitude);
    }

    public String getName() {
        return getLabel();
    }

    public Coordinates getCoordinates() {
        return new Coordinates(getLatitude(), getLongitude());
    }
}
