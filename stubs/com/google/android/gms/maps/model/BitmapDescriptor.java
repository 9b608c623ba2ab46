// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps is served only as AndroidX builds).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
