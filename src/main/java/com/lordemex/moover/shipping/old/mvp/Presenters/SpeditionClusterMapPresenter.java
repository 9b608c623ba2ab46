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

    /**
     * Turns locally fetched speditions into cluster markers on the map.
     */
    private ClusterMapView<SpeditionClusterItem> clusterMapView;

    private GetLocalSpeditionsUsecaseController getLocalSpeditionsUsecaseController;

    public SpeditionClusterMapPresenter(ClusterMapView<SpeditionClusterItem> clusterMapView, GetLocalSpeditionsUsecaseController getLocalSpeditionsUsecaseController) {
        this.clusterMapView = clusterMapView;
        this.getLocalSpeditionsUsecaseController = getLocalSpeditionsUsecaseController;
        this.getLocalSpeditionsUsecaseController.setOnControllerResultListener(this);
    }

    /**
     * This constructor keeps only the view; the given items are not stored, and start needs the
     * controller from the other constructor.
     */
    public SpeditionClusterMapPresenter(ClusterMapView<SpeditionClusterItem> clusterMapView, List<SpeditionClusterItem> clusterItems){
        this.clusterMapView = clusterMapView;
    }

    /**
     * Does nothing; markers arrive through createView(List) once a result comes in.
     */
    @Override
    public void createView() {

    }

    @Override
    public void start() {
        getLocalSpeditionsUsecaseController.execute();
    }

    @Override
    public void onControllerResult(ControllerResult<Spedition> listControllerResult) {
        List<Spedition> speditions = listControllerResult.getResult();
        List<SpeditionClusterItem> clusterItems = new ArrayList<>();
        // One cluster item per spedition, in the same order; an empty result gives an empty marker
        // list.
        for(Spedition spedition : speditions){
            clusterItems.add(new SpeditionClusterItem(spedition));
        }
        createView(clusterItems);
    }

    public void createView(final List<SpeditionClusterItem> clusterItems){
        // Markers are handed to the view only once the map reports it is ready.
        if (clusterMapView.isMapReady())
            setItems(clusterItems);
        else
            createView(clusterItems);
    }

    public void setItems(List<SpeditionClusterItem> clusterItems){
        clusterMapView.setMarkers(clusterItems);
    }

    public void setCoordinates(double lat, double lng) {
        // Passes the position straight to the controller.
        getLocalSpeditionsUsecaseController.setCoordinates(lat, lng);
    }

    @Override
    public void stop() {

    }
}
