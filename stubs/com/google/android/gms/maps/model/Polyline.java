// Stand-in for Google Maps' com.google.android.gms.maps.model.Polyline (play-services-maps is served only as AndroidX builds).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line on the map's list; remove() takes it off that list. */
public final class Polyline {
    private final List<Polyline> map;
    private final List<LatLng> points;
    private final int color;

    public Polyline(PolylineOptions options, List<Polyline> map) {
        this.map = map;
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public void remove() {
        map.remove(this);
    }
}
