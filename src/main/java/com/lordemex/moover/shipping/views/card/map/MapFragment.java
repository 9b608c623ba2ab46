/*
 * Shows a delivery stop and a route to it on a Google map, redrawing both whenever the shipping
 * view model emits new coordinates. In onStart the chain gets the map, sets it up and waits for
 * one device location fix. After that, each coordinates emission replaces the stop marker,
 * requests a route from that first fix to the stop, and swaps in the new polyline. The chain then
 * schedules a camera zoom that fits the route, the marker and the device position. The marker and
 * polyline fields hold the state that links drawing and zooming, and onStop cancels the chain.
 */
package com.lordemex.moover.shipping.views.card.map;

import android.location.Location;
import android.util.Log;

import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.RxTransformers;
import com.lordemex.moover.shipping.old.map.DirectionsHelper;
import com.lordemex.moover.shipping.old.map.MapUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

@EFragment
public class MapFragment extends SupportMapFragment {

    /**
     * The one stop marker on the map, replaced on every coordinates emission and read when
     * computing zoom bounds; null until the first emission.
     */
    private Marker currentMarker;
    private PolylineOptions currentPolyline;
    /**
     * The drawn route, removed before the next one is added so only one route is ever visible.
     */
    private Polyline currentPolylineShape;
    /**
     * Set in onStart so onStop can cancel the whole chain, including any pending map or location
     * callback.
     */
    private Subscription subscription;

    @Override
    public void onStart() {
        super.onStart();

        // The view model is looked up again on each start from the app's current shipping
        // component, so a restarted fragment follows whatever shipping is current then.
        final MapViewModel mapViewModel = LordemexApp.get(getActivity()).currentShippingComponent().mapViewModel();

        // Nesting the flatMaps keeps both the map and the first location in scope, so each
        // coordinates emission can draw on that map relative to that fix.
        subscription = setUpMap()
                .flatMap(map ->
                            locationObservable(map)
                                    .flatMap(location ->
                                            showDataObservable(map, location, mapViewModel)
                                            )
                )
                .subscribe(latLng -> Log.d("LAT", "onStart :" + latLng.latitude + latLng.longitude),
                            throwable -> Log.e("LAT", "onStart", throwable),
                            () -> {}
                );

    }

    @Override
    public void onStop() {
        if (subscription != null) {
            // Without this, later coordinates would keep redrawing and zooming a map whose
            // fragment is no longer started.
            subscription.unsubscribe();
        }
        super.onStop();
    }

    @RxLogObservable
    private Observable<GoogleMap> mapObservable() {
        // getMapAsync delivers the map once, so the chain receives a single map and then completes
        // this source.
        return Observable.create(subscriber ->
                getMapAsync(map -> {
                            subscriber.onNext(map);
                            subscriber.onCompleted();
                        }
                ));
    }

    @RxLogObservable
    private Observable<GoogleMap> setUpMap() {
        return mapObservable()
                .doOnNext(map -> {
                    // The my-location layer must be on for the location listener to receive fixes;
                    // its toolbar and button are hidden.
                    map.setMyLocationEnabled(true);
                    map.getUiSettings().setMapToolbarEnabled(false);
                    map.getUiSettings().setMyLocationButtonEnabled(false);
                });
    }

    // Emits the first reported location of the device, then completes
    @RxLogObservable
    private Observable<Location> locationObservable(GoogleMap map) {
        return Observable.create(subscriber ->
                map.setOnMyLocationChangeListener(location -> {
                    subscriber.onNext(location);
                    subscriber.onCompleted();
                }));
    }

    @RxLogObservable
    private Observable<LatLng> showDataObservable(GoogleMap googleMap, Location location, MapViewModel viewModel) {
        return viewModel.coordinates()
                .compose(RxTransformers.applySchedulers(Schedulers.newThread()))
                //show route stop marker
                .doOnNext(coordinates -> {
                    showMarker(googleMap,
                            coordinates.getLatitude(),
                            coordinates.getLongitude()
                    );
                })
                .flatMap(coordinates -> {
                    // The route always starts at the location captured once in onStart, not at the
                    // device's later positions.
                    return buildPolyline(new DirectionsHelper(),
                               location.getLatitude(),
                               location.getLongitude(),
                               coordinates.getLatitude(),
                               coordinates.getLongitude())
                            .doOnNext(polylineOptions -> {
                                showPolyline(googleMap, polylineOptions);
                            });
                })
                .map(polylineOptions -> new LatLng(location.getLatitude(),
                        location.getLongitude())
                )
                .doOnNext(latLng -> googleMap.setOnMapLoadedCallback(
                        () -> zoomConsideringMarkersAndCurrentPosition(latLng)
                ));
    }

    public void showMarker(GoogleMap map, double lat, double lng){
        // Both branches add the same marker, and the else branch removes the old one first, so at
        // most one stop marker exists.
        if(currentMarker == null) {
            currentMarker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.lordemex_marker))
            );
        }else{
            currentMarker.remove();
            currentMarker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.lordemex_marker))
            );
        }
    }

    public void showPolyline(GoogleMap googleMap, PolylineOptions polylineOptions) {
        if (currentPolylineShape != null) {
            currentPolylineShape.remove();
        }
        currentPolylineShape = googleMap.addPolyline(polylineOptions);
        // The options are kept too, so their points can be used when zooming.
        currentPolyline = polylineOptions;
    }

    private Observable<PolylineOptions> buildPolyline(DirectionsHelper directionsHelper,
                                                      double startLat, double startLng,
                                                      double endLat, double endLng) {
        // Adapts the DirectionsHelper callback into an Observable that emits the built options
        // once and completes.
        return Observable.create(subscriber -> {
            directionsHelper.buildPolyLine(new LatLng(startLat, startLng),
                    new LatLng(endLat, endLng),
                    getResources().getColor(R.color.lordemex_green),
                    10,
                    polylineOptions -> {
                        subscriber.onNext(polylineOptions);
                        subscriber.onCompleted();
                    });
        });
    }

    /**
     * Builds bounds from lastPos plus every route point and the marker; if neither has been set
     * yet, positions is empty and only lastPos is passed on.
     */
    protected void zoomConsideringMarkersAndCurrentPosition(LatLng lastPos) {
        List<LatLng> positions = new ArrayList<>();
        if (currentPolyline != null) {
            positions.addAll(currentPolyline.getPoints());
        }
        if (currentMarker != null) {
            positions.add(currentMarker.getPosition());
        }

        LatLngBounds bounds = MapUtils.fromCenterAndPositions(lastPos, positions);

        // Pixels left between the bounds and each edge of the map view.
        int padding = 50;
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);

        getMap().animateCamera(cu);
    }
}
