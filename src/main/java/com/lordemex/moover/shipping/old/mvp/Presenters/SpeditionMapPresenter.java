/*
 * Draws a shipment's collection and delivery points and a route on a SpeditionMapView, converting
 * each point's coordinates with Utils.coordinatesToLatLng. start() runs the controller, and
 * onControllerResult copies the first shipment's two points. createView() then marks the
 * collection point and draws the route. currentPoint records the point shown last, and showPath()
 * passes it to setRoute, so a show method must run before showPath().
 */
package com.lordemex.moover.shipping.old.mvp.Presenters;

import com.domain.listeners.OnControllerResultListener;
import com.domain.results.ControllerResult;
import com.domain.usecases.GetLocalSpeditionsUsecaseController;
import com.lordemex.model.Spedition;
import com.lordemex.model.SpeditionPoint;
import com.lordemex.moover.Utils;
import com.lordemex.moover.shipping.old.mvp.Views.SpeditionMapView;

/**
 * Presenter of the view SpeditionMapView.
 */

public class SpeditionMapPresenter implements OnControllerResultListener<Spedition>, Presenter {

    private SpeditionMapView mapView;

    private GetLocalSpeditionsUsecaseController controller;

    private SpeditionPoint deliveryPoint;
    private SpeditionPoint collectionPoint;
    /**
     * Null until showCollectionPoint or showDeliveryPoint runs; it then holds whichever point ran
     * last.
     */
    private SpeditionPoint currentPoint;

    public SpeditionMapPresenter(SpeditionMapView mapView, GetLocalSpeditionsUsecaseController controller) {
        this.mapView = mapView;
        this.controller = controller;
        this.controller.setOnControllerResultListener(this);
    }

    public SpeditionMapPresenter(SpeditionMapView mapView, SpeditionPoint collectionPoint, SpeditionPoint deliveryPoint){
        this.mapView = mapView;
        this.deliveryPoint = deliveryPoint;
        this.collectionPoint = collectionPoint;
    }

    @Override
    public void createView() {
        // Order matters: showCollectionPoint sets currentPoint, which showPath reads. Reversed,
        // the first draw would read a null currentPoint.
        showCollectionPoint();
        showPath();
    }

    public void start(){
        controller.execute();
    }

    /**
     * Also sets currentPoint, so a later showPath() passes the delivery coordinates to setRoute.
     */
    public void showDeliveryPoint(){
        mapView.setDeliveryPoint(Utils.coordinatesToLatLng(deliveryPoint.getCoordinates()));
        currentPoint = deliveryPoint;
    }

    public void showCollectionPoint(){
        mapView.setCollectionPoint(Utils.coordinatesToLatLng(collectionPoint.getCoordinates()));
        currentPoint = collectionPoint;
    }

    public void showPath(){
        mapView.setRoute(Utils.coordinatesToLatLng(currentPoint.getCoordinates()));
    }

    public void stop(){

    }

    @Override
    public void onControllerResult(ControllerResult<Spedition> listControllerResult) {
        // The result list must be non-empty. A null first shipment leaves both points and the map
        // unchanged.
        Spedition spedition = listControllerResult.getResult().get(0);
        if (spedition != null) {
            deliveryPoint = spedition.getDelivery();
            collectionPoint = spedition.getCollection();
            createView();
        }
    }

}
