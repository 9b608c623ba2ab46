/*
 * Turns two map points into PolylineOptions for one straight segment of the given colour and
 * width. The result is delivered synchronously to a DirectionsHelperListener rather than returned.
 */
package com.lordemex.moover.shipping.old.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * Builds the route line between two points as a straight segment and hands it to a listener.
 */
public class DirectionsHelper {

    private DirectionsHelperListener listener;

    /**
     * No listener is stored here, so only the overload that takes one can be used.
     */
    public DirectionsHelper() {
    }

    public DirectionsHelper(GoogleMap map, DirectionsHelperListener listener) {
        this.listener = listener;
    }

    public void buildPolyLine(LatLng from, LatLng to, int color, int width) {
        // Delegates with the listener given at construction.
        buildPolyLine(from, to, color, width, listener);
    }

    public void buildPolyLine(LatLng from, LatLng to, int color, int width, DirectionsHelperListener onBuilt) {
        onBuilt.onLineBuilt(new PolylineOptions().add(from, to).color(color).width(width));
    }

    public interface DirectionsHelperListener {
        void onLineBuilt(PolylineOptions polylineOptions);
    }
}
