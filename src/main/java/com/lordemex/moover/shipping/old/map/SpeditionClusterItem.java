/*
 * Lets a Spedition be placed in a map cluster. Its position is the sender coordinates, converted
 * by MapUtils on every getPosition call rather than cached.
 */
package com.lordemex.moover.shipping.old.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.lordemex.model.Spedition;

/**
 * Wrapper class for {@link Spedition}
 * Implements {@link ClusterItem}
 */
public class SpeditionClusterItem implements ClusterItem {
    private Spedition spedition;

    public SpeditionClusterItem(Spedition spedition){
        this.spedition = spedition;
    }

    @Override
    public LatLng getPosition() {
        return MapUtils.coordinatesToLatLng(spedition.getSenderCoordinates());
    }

    public Spedition getSpedition() {
        return spedition;
    }
}
