/*
 * Maps markers to their Spedition in a HashMap keyed by Marker; getSpedition returns null for a
 * marker that has no entry.
 */
package com.lordemex.moover.shipping.old.map;

import com.google.android.gms.maps.model.Marker;
import com.lordemex.model.Spedition;

import java.util.HashMap;
import java.util.Map;

public class MarkerManager {

    private Map<Marker, Spedition> markerSpeditionMap;

    public MarkerManager() {
        markerSpeditionMap = new HashMap<>();
    }

    public Spedition getSpedition(Marker marker){
        return markerSpeditionMap.get(marker);
    }

}
