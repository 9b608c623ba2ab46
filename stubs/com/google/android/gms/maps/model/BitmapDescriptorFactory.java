// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps is served only as AndroidX builds).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
