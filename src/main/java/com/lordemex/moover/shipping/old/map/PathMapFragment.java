/*
 * Shows one delivery marker and one route line over the location-tracking map from
 * BaasMapFragment, keeping the camera fitted around them and the user. showRoute asks a
 * DirectionsHelper to build a line between two points. The result arrives in onLineBuilt, which
 * swaps it in for the previous line. Each location fix runs up the super chain, where it is stored
 * in mLastLatLng and forwarded to EldaVik and any listener. It then re-fits the camera, with
 * animation, around the current position, the route points and the marker.
 */
package com.lordemex.moover.shipping.old.map;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMyLocationChangeListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.lordemex.moover.R;

import java.util.ArrayList;
import java.util.List;

public class PathMapFragment extends BaasMapFragment implements OnMyLocationChangeListener, OnMapReadyCallback, DirectionsHelper.DirectionsHelperListener {
    protected static final String LOG_TAG = "ClusterMapFragment";
    /**
     * These hide the parent's constants but use the same keys, so MapFragment.onCreateView reads
     * the arguments written by newInstance below.
     */
    protected static final String LAT = "lat";
    protected static final String LONG = "lng";
    /**
     * At most one line and one marker are on the map at a time; each is removed before its
     * replacement is added.
     */
    private Polyline currentPolyline;
    private Marker currentMarker;

    public static PathMapFragment newInstance(LatLng fromLoc){
        PathMapFragment mapFragment = new PathMapFragment();
        Bundle localBundle = new Bundle();
        if (fromLoc != null) {
            localBundle.putDouble(LAT, fromLoc.latitude);
            localBundle.putDouble(LONG, fromLoc.longitude);
            localBundle.putBoolean("yup", true);
        }
        mapFragment.setArguments(localBundle);

        return mapFragment;
    }

    public static PathMapFragment newInstance(){
        return new PathMapFragment();
    }

    /**
     * Centers the camera on latLng without changing the zoom; a null latLng is ignored.
     */
    public void animateMap(LatLng latLng){
        if(latLng != null){
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
            getMap().animateCamera(cameraUpdate);
        }
    }

    /**
     * Every coordinate goes into displayedPositions, but showMarker keeps only one marker. Three
     * points therefore leave a single marker at the third. The zoom override below does not read
     * displayedPositions.
     */
    public void addMarkers(List<LatLng> coordinates){
        displayedPositions.addAll(coordinates);
        for (LatLng pos : coordinates){
            showMarker(pos);
        }
    }

    public void showMarker(LatLng pos){
        // With no map, nothing is drawn and currentMarker stays as it was.
        if (getMap() != null) {
            if(currentMarker == null){
                currentMarker = getMap().addMarker(new MarkerOptions().position(pos)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.lordemex_marker)));
            } else {
                currentMarker.remove();
                currentMarker = getMap().addMarker(new MarkerOptions().position(pos)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.lordemex_marker)));
            }
        }
    }

    public void showRoute(LatLng pos1, LatLng pos2, int color, int width){
        // This fragment is the helper's listener, so the built line reaches onLineBuilt below.
        DirectionsHelper directionsHelper = new DirectionsHelper(getMap(), this);
        directionsHelper.buildPolyLine(pos1, pos2, color, width);
    }

    @Override
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener onMyLocationChangeListener) {
        getMap().setOnMyLocationChangeListener(onMyLocationChangeListener);
    }

    @Override
    public LatLng getmLastLatLng() {
        return mLastLatLng;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

    }

    @Override
    public void onMyLocationChange(Location location) {
        // Super stores the fix in mLastLatLng first, so the zoom call can use it right away.
        super.onMyLocationChange(location);
        zoomConsideringMarkersAndCurrentPosition(mLastLatLng);
    }

    @Override
    protected void zoomConsideringMarkersAndCurrentPosition(LatLng lastPos) {
        // Fits the route points and the current marker instead of displayedPositions, so replaced
        // markers drop out of the fit. It uses animateCamera where the parent uses moveCamera.
        List<LatLng> positions = new ArrayList<>();
        if(currentPolyline != null){
            positions.addAll(currentPolyline.getPoints());
        }
        if(currentMarker != null){
            positions.add(currentMarker.getPosition());
        }
        LatLngBounds bounds = MapUtils.fromCenterAndPositions(lastPos, positions);
        int padding = 50;
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        getMap().animateCamera(cu);
    }

    @Override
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
                // Clamps after the interpolator instead of before it; with a linear interpolator
                // the result matches the parent's, reaching t = 1 at 500 ms.
                float t = Math.min(1f, interpolator.getInterpolation((float) elapsed / duration));
                double lng = t * location.getLongitude() + (1 - t) * startLatLng.longitude;
                double lat = t * location.getLatitude() + (1 - t) * startLatLng.latitude;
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
        if (getMap() != null) {
            if(currentPolyline==null){
                currentPolyline = getMap().addPolyline(polylineOptions);
            } else {
                currentPolyline.remove();
                currentPolyline = getMap().addPolyline(polylineOptions);
            }
            // Skips the re-fit until a position is known, either from the arguments or from a fix.
            if(mLastLatLng != null){
                zoomConsideringMarkersAndCurrentPosition(mLastLatLng);
            }
        }
    }
}
