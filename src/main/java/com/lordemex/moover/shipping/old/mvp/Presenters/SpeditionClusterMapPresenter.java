/*
 * Turns the shipments near a location into cluster markers for a ClusterMapView. setCoordinates
 * passes a position to the controller, and start() runs it. onControllerResult wraps each shipment
 * in a SpeditionClusterItem and hands the list to createView(List). If the map is not yet ready,
 * the list is kept in clusterItems, and a later createView() call delivers it once the map can
 * take markers.
 */
package com.lordemex.moover.shipping.old.mvp.Presenters;

import com.domain.listeners.OnControllerResultListener;
import com.domain.results.ControllerResult;
import com.domain.usecases.GetLocalSpeditionsUsecaseController;
import com.lordemex.model.Spedition;
import com.lordemex.moover.shipping.old.map.SpeditionClusterItem;
import com.lordemex.moover.shipping.old.mvp.Views.ClusterMapView;

import java.util.ArrayList;
import java.util.List;

public class SpeditionClusterMapPresenter implements OnControllerResultListener<Spedition>, Presenter {

    private ClusterMapView<SpeditionClusterItem> clusterMapView;

    private GetLocalSpeditionsUsecaseController getLocalSpeditionsUsecaseController;

    /**
     * Holds markers that arrived before the map was ready; it stays null until such a result comes
     * in.
     */
    private List<SpeditionClusterItem> clusterItems;

    public SpeditionClusterMapPresenter(ClusterMapView<SpeditionClusterItem> clusterMapView, GetLocalSpeditionsUsecaseController getLocalSpeditionsUsecaseController) {
        this.clusterMapView = clusterMapView;
        this.getLocalSpeditionsUsecaseController = getLocalSpeditionsUsecaseController;
        this.getLocalSpeditionsUsecaseController.setOnControllerResultListener(this);
    }

    /**
     * No controller is set here, so start() and setCoordinates need the other constructor.
     */
    public SpeditionClusterMapPresenter(ClusterMapView<SpeditionClusterItem> clusterMapView, List<SpeditionClusterItem> clusterItems){
        this.clusterMapView = clusterMapView;
    }

    /**
     * Hands the view the markers of a result that came in before the map was ready.
     */
    @Override
    public void createView() {
        // The kept list is not cleared afterwards, so a second call sends the same markers again.
        // If the map is still not ready, the list is simply stored again.
        if (clusterItems != null) createView(clusterItems);
    }

    @Override
    public void start() {
        getLocalSpeditionsUsecaseController.execute();
    }

    @Override
    public void onControllerResult(ControllerResult<Spedition> listControllerResult) {
        // One SpeditionClusterItem is made per shipment, in result order. An empty result yields
        // an empty marker list, which is still handed on.
        List<Spedition> speditions = listControllerResult.getResult();
        List<SpeditionClusterItem> clusterItems = new ArrayList<>();
        for(Spedition spedition : speditions){
            clusterItems.add(new SpeditionClusterItem(spedition));
        }
        createView(clusterItems);
    }

    /**
     * The parameter shadows the field, so the field is written through this.clusterItems. A ready
     * map gets the list at once, and any stored list is left as is.
     */
    public void createView(final List<SpeditionClusterItem> clusterItems){
        // Markers are handed to the view only once the map reports it is ready; until then they
        // are kept for createView().
        if (clusterMapView.isMapReady())
            setItems(clusterItems);
        else
            this.clusterItems = clusterItems;
    }

    public void setItems(List<SpeditionClusterItem> clusterItems){
        clusterMapView.setMarkers(clusterItems);
    }

    /**
     * Passes the position to the controller ahead of the execute() call that start() triggers.
     */
    public void setCoordinates(double lat, double lng) {
        getLocalSpeditionsUsecaseController.setCoordinates(lat, lng);
    }

    @Override
    public void stop() {

    }
}
