/*
 * Carries one Google Maps Marker, set at construction; getMarker returns that same reference.
 */
package com.lordemex.moover.events;

import com.google.android.gms.maps.model.Marker;

public class MarkerClickEvent {

    private Marker marker;

    public Marker getMarker() {
        return marker;
    }

    public MarkerClickEvent(Marker marker) {
        this.marker = marker;
    }
}
