/*
 * Fetches a Spedition and shows it in a dialog through three child presenters. One shows the
 * collection and delivery points side by side, one shows them on the map and one shows the
 * spedition details. start() triggers the fetch, and the result handler builds and renders the
 * children only for a non-empty list with a non-null first entry. createView and updatePath use
 * children that exist only after such a result.
 */
package com.lordemex.moover.shipping.old.mvp.Presenters.composedPresenters;

import com.domain.listeners.OnControllerResultListener;
import com.domain.results.ControllerResult;
import com.domain.usecases.GetSpeditionUsecaseController;
import com.lordemex.model.Spedition;
import com.lordemex.moover.shipping.old.mvp.Presenters.DoubleSpeditionPointPresenter;
import com.lordemex.moover.shipping.old.mvp.Presenters.Presenter;
import com.lordemex.moover.shipping.old.mvp.Presenters.SpeditionMapPresenter;
import com.lordemex.moover.shipping.old.mvp.Presenters.SpeditionPresenter;
import com.lordemex.moover.shipping.old.mvp.Views.DoubleSpeditionPointView;
import com.lordemex.moover.shipping.old.mvp.Views.SpeditionMapView;
import com.lordemex.moover.shipping.old.mvp.Views.SpeditionView;

import java.util.List;

public class SpeditionDialogPresenter implements OnControllerResultListener<Spedition>, Presenter {

    private GetSpeditionUsecaseController getSpeditionUsecase;

    private SpeditionMapPresenter speditionMapPresenter;
    private DoubleSpeditionPointPresenter doubleSpeditionPointPresenter;
    private SpeditionPresenter speditionPresenter;

    private boolean isDataLoaded;

    private SpeditionMapView mapView;
    private DoubleSpeditionPointView doubleSpeditionPointView;
    private SpeditionView speditionView;

    public SpeditionDialogPresenter(SpeditionMapView mapView,
                                    DoubleSpeditionPointView doubleSpeditionPointView,
                                    SpeditionView speditionView,
                                    GetSpeditionUsecaseController getSpeditionUsecase) {
        this.mapView = mapView;
        this.doubleSpeditionPointView = doubleSpeditionPointView;
        this.speditionView = speditionView;
        this.getSpeditionUsecase = getSpeditionUsecase;
        // The dialog presenter receives the fetch result itself, so a caller only needs to call
        // start().
        this.getSpeditionUsecase.setOnControllerResultListener(this);
    }

    @Override
    public void start() {
        getSpeditionUsecase.execute();
    }

    @Override
    public void onControllerResult(ControllerResult<Spedition> result) {
        // An empty list or a null first entry leaves the presenters as they were; only the first
        // entry is ever shown.
        List<Spedition> res = result.getResult();

        if (!res.isEmpty()) {
            Spedition spedition = res.get(0);

            if (spedition != null) {
                initPresentersWith(spedition);
                isDataLoaded = true;
                createView();
            }
        }
    }

    @Override
    public void createView() {
            // Renders the point pair, then the map, then the details; all three are created
            // together in initPresentersWith.
            doubleSpeditionPointPresenter.createView();
            speditionMapPresenter.createView();
            speditionPresenter.createView();
    }

    @Override
    public void stop() {

    }

    /**
     * Re-renders only the map with the collection and delivery points fixed at load time, for
     * example once the map view is ready.
     */
    public void updatePath() {
        speditionMapPresenter.createView();
    }

    /**
     * The point pair and the map both take the collection and delivery points, so both views show
     * the same two locations.
     */
    private void initPresentersWith(Spedition spedition) {
        doubleSpeditionPointPresenter = new DoubleSpeditionPointPresenter(doubleSpeditionPointView, spedition.getCollection(), spedition.getDelivery());
        speditionMapPresenter = new SpeditionMapPresenter(mapView, spedition.getCollection(), spedition.getDelivery());
        speditionPresenter = new SpeditionPresenter(speditionView, spedition);
    }
}
