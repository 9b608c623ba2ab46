/*
 * Converts the app's Coordinates to the Maps LatLng type and builds bounds around a centre point
 * for fitting a camera.
 */
package com.lordemex.moover.shipping.old.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.lordemex.model.Coordinates;

import java.util.List;

public class MapUtils {

    /**
     * Bounds centred on center that hold every position: each one is also mirrored around the center.
     */
    public static LatLngBounds fromCenterAndPositions(LatLng center, List<LatLng> positions) {
        LatLngBounds.Builder builder = LatLngBounds.builder().include(center);
        for (LatLng p : positions) {
            // Example: for centre (10, 20) and p (11, 22), the point (9, 18) is also included, so
            // the centre stays in the middle. With an empty list the bounds hold only the centre.
            builder.include(p).include(new LatLng(2 * center.latitude - p.latitude, 2 * center.longitude - p.longitude));
        }
        return builder.build();
    }

    public static LatLng coordinatesToLatLng(Coordinates coordinates) {
        return new LatLng(coordinates.getLatitude(), coordinates.getLongitude());
    }
}
