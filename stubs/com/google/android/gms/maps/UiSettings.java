// Stand-in for Google Maps' com.google.android.gms.maps.UiSettings (play-services-maps is served only as AndroidX builds).
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mapToolbarEnabled = true, myLocationButtonEnabled = true;

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
