/*
 * Map fragment that shows one marker, one route polyline and the user's position, and keeps the
 * camera framing them. Location updates arrive through onMyLocationChange, which records the last
 * position, refits the camera and forwards the event to an optional listener. Routes go through
 * DirectionsHelper with this fragment as its listener, so a finished line returns via onLineBuilt,
 * which swaps the old polyline and refits if a position is known. The marker and polyline fields
 * each hold at most one map object, removed before its replacement is added.
 */
package com.lordemex.moover.shipping.views.card.map;

import android.location.Location;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.lordemex.moover.R;
import com.lordemex.moover.shipping.old.map.BaasMapFragment;
import com.lordemex.moover.shipping.old.map.DirectionsHelper;
import com.lordemex.moover.shipping.old.map.MapUtils;

import java.util.ArrayList;
import java.util.List;

public class PathMapFragment extends BaasMapFragment implements GoogleMap.OnMyLocationChangeListener, OnMapReadyCallback, DirectionsHelper.DirectionsHelperListener {
    protected static final String LOG_TAG = "ClusterMapFragment";
    protected static final String LAT = "lat";
    protected static final String LONG = "lng";

    private Polyline currentPolyline;
    private Marker currentMarker;

    protected LatLng mLastLatLng;

    /**
     * Grows with every addMarkers call and is never cleared here, unlike the single marker
     * actually drawn.
     */
    protected List<LatLng> displayedPositions = new ArrayList<>();
    private OnLocationChangeListener onLocationChangeListener;
    private OnMapReadyListener onMapReadyListener;


    public void animateMap(LatLng latLng) {
        if (latLng != null) {
            CameraUpdate camUpdate = CameraUpdateFactory.newLatLng(latLng);
            getMap().animateCamera(camUpdate);

        }
    }

    /**
     * Each showMarker call replaces the previous marker, so from [A, B, C] only C stays on the
     * map; an empty list leaves the current marker as it is.
     */
    public void addMarkers(List<LatLng> markers) {
        displayedPositions.addAll(markers);
        for (LatLng mrk : markers) {
            showMarker(mrk);
        }
    }

    public void showMarker(LatLng mrk) {
        // Without a map nothing is drawn and currentMarker keeps its old value.
        if (getMap() != null) {
            if (currentMarker == null) {
                currentMarker = getMap().addMarker(new MarkerOptions().position(mrk).icon(BitmapDescriptorFactory.fromResource(R.drawable.lordemex_marker)));
            } else {
                currentMarker.remove();
                currentMarker = getMap().addMarker(new MarkerOptions()
                        .position(mrk)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.lordemex_marker)));
            }
        }
    }


    /**
     * The helper gets the current map and this fragment as listener; the drawn line is applied in
     * onLineBuilt, not here.
     */
    public void showRoute(LatLng p1, LatLng p2, int color, int width) {
        DirectionsHelper helper = new DirectionsHelper(getMap(), this);
        helper.buildPolyLine(p1, p2, color, width);
    }

    @Override
    public void setOnMyLocationChangeListener(GoogleMap.OnMyLocationChangeListener listener) {
        getMap().setOnMyLocationChangeListener(listener);
    }

    @Override
    public LatLng getmLastLatLng() {
        return mLastLatLng;
    }


    @Override
    public void onMapReady(GoogleMap map) {
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Stored before zooming so that onLineBuilt can later refit the camera around the latest
        // position.
        mLastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        zoomConsideringMarkersAndCurrentPosition(mLastLatLng);
        if (onLocationChangeListener != null) {
            onLocationChangeListener.onLocationChange(location);
        }
    }

    @Override
    protected void zoomConsideringMarkersAndCurrentPosition(LatLng lastPos) {
        // Gathers every route point plus the marker; with neither present the list is empty and
        // only lastPos shapes the bounds.
        List<LatLng> positions = new ArrayList<>();
        if (currentPolyline != null)
            positions.addAll(currentPolyline.getPoints());
        if (currentMarker != null)
            positions.add(currentMarker.getPosition());

        LatLngBounds bounds = MapUtils.fromCenterAndPositions(lastPos, positions);
        int padding = 50; // offset from edges of the map in pixels
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        getMap().animateCamera(cu);
    }

    @Override
    public void animateMarker(final Marker marker, final Location location) {
        // A Handler created here binds to the calling thread's Looper, so the frames run on that
        // thread and this method needs a thread with a Looper.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final LatLng startLatLng = marker.getPosition();
        final double startRotation = marker.getRotation();

        // 500 ms at one frame per 16 ms gives about 31 steps; at 250 ms elapsed t is 0.5 and the
        // marker sits halfway between start and target.
        final long duration = 500;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Clamping to 1 makes the last frame land exactly on the target and ends the
                // reposting below.
                float t = interpolator.getInterpolation(Math.min(1f, (float) elapsed / duration));
                double lng = t * location.getLongitude() + (1 - t) * startLatLng.longitude;
                double lat = t * location.getLatitude() + (1 - t) * startLatLng.latitude;
                // Rotation blends linearly from the marker's start rotation to the location's
                // bearing.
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
    public void onLineBuilt(final PolylineOptions opt) {
        // Without a map the built line is dropped and currentPolyline is left unchanged.
        if (getMap() != null) {
            if (currentPolyline == null) {
                currentPolyline = getMap().addPolyline(opt);
            } else {
                currentPolyline.remove();
                currentPolyline = getMap().addPolyline(opt);
            }
            // The camera is only refitted once a position has been seen, since the zoom needs a
            // centre.
            if (mLastLatLng != null)
                zoomConsideringMarkersAndCurrentPosition(mLastLatLng);
        }
    }

    public void setOnMapReadyListener(OnMapReadyListener listener) {
        this.onMapReadyListener = listener;
    }

    public void setOnLocationChangeListener(OnLocationChangeListener listener) {
        this.onLocationChangeListener = listener;
    }

    public interface OnMapReadyListener {
        void onMapReady();
    }

    /**
     * Receives each raw Location after the fragment has updated its own position and camera.
     */
    public interface OnLocationChangeListener {
        void onLocationChange(Location location);
    }
}
