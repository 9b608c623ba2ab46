// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap (play-services-maps is served only as AndroidX builds).
// Draws nothing: it keeps the markers, polylines and last camera update, takes my-location fixes from the
// LocationManager while the layer is on, and reports "loaded" once its view is attached.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final LocationManager locationManager;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraUpdate camera;
    private boolean loaded, myLocationEnabled;
    private OnMapLoadedCallback loadedCallback;
    private OnMyLocationChangeListener myLocationListener;
    private final LocationListener fixes = new LocationListener() {
        @Override public void onLocationChanged(Location location) {
            if (myLocationListener != null) myLocationListener.onMyLocationChange(location);
        }
        @Override public void onStatusChanged(String provider, int status, Bundle extras) {}
        @Override public void onProviderEnabled(String provider) {}
        @Override public void onProviderDisabled(String provider) {}
    };

    GoogleMap(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The layer follows the GPS and network providers; the last known fix shows at once. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (!enabled) {
            locationManager.removeUpdates(fixes);
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!locationManager.getAllProviders().contains(provider)) continue;
            locationManager.requestLocationUpdates(provider, 1000, 0, fixes, Looper.getMainLooper());
            final Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) main.post(() -> fixes.onLocationChanged(last));
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    /** Called once; at once (on the main thread) when the map has already loaded. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded) main.post(this::fireLoaded);
    }

    void onLoaded() {
        loaded = true;
        fireLoaded();
    }

    private void fireLoaded() {
        OnMapLoadedCallback c = loadedCallback;
        loadedCallback = null;
        if (c != null) c.onMapLoaded();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options, markers);
        markers.add(m);
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(options, polylines);
        polylines.add(p);
        return p;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    /**
     * The update takes effect at once, with no animation, whereas Play services animates the
     * camera from its current position.
     */
    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    /**
     * This accessor is stub-only and has no match in Play services' GoogleMap. It hands out the
     * live list, not a copy.
     */
    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public CameraUpdate getCameraUpdate() {
        return camera;
    }
}
