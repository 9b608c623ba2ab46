/*
 * Hosts a Google map that follows the device location. Arguments can seed a starting position.
 * initMap, run from onViewCreated, turns on the my-location layer and registers this fragment as
 * its listener. Each fix is stored in mLastLatLng and passed on to an optional
 * OnLocationChangeListener. When the map finishes loading, the camera is fitted around mLastLatLng
 * and displayedPositions, which grows as DirectionsHelper reports built route lines through
 * onLineBuilt. animateMarker slides a marker to a new fix using a Handler bound to the calling
 * thread's Looper.
 */
package com.lordemex.moover.shipping.old.map;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMyLocationChangeListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends SupportMapFragment implements OnMyLocationChangeListener, OnMapReadyCallback, DirectionsHelper.DirectionsHelperListener {
    protected static final String LOG_TAG = "ClusterMapFragment";
    protected static final String LAT = "lat";
    protected static final String LONG = "lng";
    /**
     * Positions the load-time camera fit keeps in view; code here only appends to this list and
     * never clears it.
     */
    protected List<LatLng> displayedPositions = new ArrayList<>();
    /**
     * Seeded from the arguments in onCreateView, then overwritten by each fix; while it is still
     * null, no load-time zoom runs.
     */
    protected LatLng mLastLatLng;
    private OnMapReadyListener onMapReadyListener;
    private OnLocationChangeListener onLocationChangeListener;

    /**
     * Stores the start position in the arguments together with a flag marking it present. A null
     * fromLoc still sets an empty bundle, so onCreateView reads the flag as false and leaves
     * mLastLatLng null.
     */
    public static MapFragment newInstance(LatLng fromLoc){
        MapFragment mapFragment = new MapFragment();
        Bundle localBundle = new Bundle();
        if (fromLoc != null) {
            localBundle.putDouble(LAT, fromLoc.latitude);
            localBundle.putDouble(LONG, fromLoc.longitude);
            localBundle.putBoolean("yup", true);
        }
        mapFragment.setArguments(localBundle);

        return mapFragment;
    }

    public static MapFragment newInstance(){
        return new MapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        // The no-arg newInstance sets no arguments, so args is null here and nothing is seeded.
        if (args != null && args.getBoolean("yup", false)) {
            mLastLatLng = new LatLng(args.getDouble(LAT), args.getDouble(LONG));
        }
        return  v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMap();
    }

    /**
     * Subclasses extend this by calling super first, as BaasMapFragment does, so the map listeners
     * are registered before their own setup.
     */
    protected void initMap() {
        getMap().setMyLocationEnabled(true);
        getMap().setOnMyLocationChangeListener(this);
        getMap().getUiSettings().setMapToolbarEnabled(false);
        getMap().getUiSettings().setMyLocationButtonEnabled(false);
        getMap().setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if (mLastLatLng!=null) {
                    zoomConsideringMarkersAndCurrentPosition(mLastLatLng);
                }
            }
        });

        // Called synchronously at the end of initMap, not when the map finishes loading, so a
        // listener set after onViewCreated is never notified.
        if (onMapReadyListener!=null) {
            onMapReadyListener.onMapReady();
        }
    }

    /**
     * Replaces this fragment as the map's location listener, so onMyLocationChange stops running
     * and mLastLatLng and the OnLocationChangeListener no longer update.
     */
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener onMyLocationChangeListener) {
        getMap().setOnMyLocationChangeListener(onMyLocationChangeListener);
    }

    public LatLng getmLastLatLng() {
        return mLastLatLng;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

    }

    @Override
    public void onMyLocationChange(Location location) {
        mLastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (onLocationChangeListener!=null){
            onLocationChangeListener.onLocationChange(location);
        }
    }

    protected void zoomConsideringMarkersAndCurrentPosition(LatLng lastPos) {
        // The bounds are built from lastPos and every displayed route point; moveCamera then jumps
        // to them without animation.
        LatLngBounds bounds = MapUtils.fromCenterAndPositions(lastPos, displayedPositions);
        // Padding is in pixels, so the outermost points sit 50 px inside the map edge.
        int padding = 50;
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        getMap().moveCamera(cu);
    }

    public void animateMarker(final Marker marker, final Location location) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final LatLng startLatLng = marker.getPosition();
        final double startRotation = marker.getRotation();
        final long duration = 500;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Linear progress clamped to 1 over the 500 ms duration. A frame at 250 ms gives t
                // = 0.5 and puts the marker halfway between its start and the fix; any frame at or
                // after 500 ms gives exactly t = 1, which lands on the fix and stops the reposts.
                float t = interpolator.getInterpolation(Math.min(1f, (float) elapsed / duration));
                double lng = t * location.getLongitude() + (1 - t) * startLatLng.longitude;
                double lat = t * location.getLatitude() + (1 - t) * startLatLng.latitude;
                // Bearing is blended the same way, from the marker's starting rotation to the
                // fix's bearing.
                float rotation = (float) (t * location.getBearing() + (1 - t) * startRotation);
                marker.setPosition(new LatLng(lat, lng));
                marker.setRotation(rotation);
                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    @Override
    public void onLineBuilt(PolylineOptions polylineOptions) {
        // Appends this route's points without removing earlier ones, so every route built so far
        // stays in the load-time fit.
        displayedPositions.addAll(polylineOptions.getPoints());
    }

    public void setOnMapReadyListener(OnMapReadyListener onMapReadyListener) {
        this.onMapReadyListener = onMapReadyListener;
    }

    public void setOnLocationChangeListener(OnLocationChangeListener onLocationChangeListener) {
        this.onLocationChangeListener = onLocationChangeListener;
    }

    public interface OnMapReadyListener{
        void onMapReady();
    }

    public interface OnLocationChangeListener{
        void onLocationChange(Location location);
    }
}
