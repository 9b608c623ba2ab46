/*
 * Fetches one Spedition through the get use case and then drives a detail screen made of a
 * composite detail presenter, a map presenter and a fab presenter. The constructor registers this
 * class as the fetch result listener and registers updateListener on the update use case. start()
 * triggers the fetch, and onControllerResult stores the result, builds the child presenters, marks
 * data as loaded, renders and echoes the current status back through the update use case. Every
 * forwarding method except those for the fab needs a result to have arrived first, because the
 * child presenters are created only then.
 */
package com.lordemex.moover.shipping.old.mvp.Presenters.composedPresenters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.domain.listeners.OnControllerResultListener;
import com.domain.results.ControllerResult;
import com.domain.usecases.GetSpeditionUsecaseController;
import com.domain.usecases.UpdateSpeditionUsecaseController;
import com.lordemex.model.Spedition;
import com.lordemex.moover.shipping.old.mvp.Presenters.FabPresenter;
import com.lordemex.moover.shipping.old.mvp.Presenters.Presenter;
import com.lordemex.moover.shipping.old.mvp.Presenters.SpeditionMapPresenter;
import com.lordemex.moover.shipping.old.mvp.Views.FabView;
import com.lordemex.moover.shipping.old.mvp.Views.ShoppingListView;
import com.lordemex.moover.shipping.old.mvp.Views.SingleSpeditionPointView;
import com.lordemex.moover.shipping.old.mvp.Views.SpeditionMapView;
import com.lordemex.moover.shipping.old.mvp.Views.SpeditionView;

public class SpeditionActivityPresenter implements OnControllerResultListener<Spedition>,Presenter {
    private SpeditionView speditionView;
    private SpeditionMapView speditionMapView;
    private SpeditionCompositePresenter speditionCompositePresenter;
    private SpeditionMapPresenter speditionMapPresenter;
    private GetSpeditionUsecaseController getSpeditionUsecase;
    private final UpdateSpeditionUsecaseController updateSpeditionUsecase;
    private Spedition spedition;
    private FabPresenter fabPresenter;
    private FabView fabView;
    private boolean isDataLoaded;
    private SingleSpeditionPointView singleSpeditionPointView;
    private ShoppingListView shoppingListView;
    private SpeditionUpdateListener speditionUpdateListener;
    private Context context;

    /**
     * Resting listener of the update use case: it passes the status of the first returned
     * Spedition to the screen's SpeditionUpdateListener. updateSpeditionStatus swaps it out for
     * one step and puts it back before the time update runs.
     */
    OnControllerResultListener<Spedition> updateListener = new OnControllerResultListener<Spedition>() {
        @Override
        public void onControllerResult(ControllerResult<Spedition> result) {
            speditionUpdateListener.onSpeditionUpdated(result.getResult().get(0).getStatus());
        }
    };

    /**
     * The fab presenter is built here rather than after loading, so showFabImage and
     * setFabListener work before any data arrives.
     */
    public SpeditionActivityPresenter(SingleSpeditionPointView singleSpeditionPointView,
                                      ShoppingListView shoppingListView,
                                      SpeditionView speditionView,
                                      SpeditionMapView speditionMapView,
                                      FabView fabView,
                                      SpeditionUpdateListener listener,
                                      GetSpeditionUsecaseController getSpeditionUsecase,
                                      UpdateSpeditionUsecaseController updateSpeditionUsecaseController,
                                      Context context) {
        this.singleSpeditionPointView = singleSpeditionPointView;
        this.shoppingListView = shoppingListView;
        this.speditionView = speditionView;
        this.speditionMapView = speditionMapView;
        this.fabView = fabView;
        this.speditionUpdateListener = listener;
        this.getSpeditionUsecase = getSpeditionUsecase;
        this.updateSpeditionUsecase = updateSpeditionUsecaseController;
        this.context = context;
        fabPresenter = new FabPresenter(fabView, context);
        this.getSpeditionUsecase.setOnControllerResultListener(this);
        updateSpeditionUsecase.setOnControllerResultListener(updateListener);
    }

    /**
     * Runs on each fetch result and replaces any earlier child presenters, so the views are always
     * tied to the latest Spedition.
     */
    private void initPresentersWith(Spedition spedition) {
        speditionCompositePresenter = new SpeditionCompositePresenter(singleSpeditionPointView, shoppingListView, speditionView, spedition);
        speditionMapPresenter = new SpeditionMapPresenter(speditionMapView, spedition.getCollection(), spedition.getDelivery());
    }

    @Override
    public void start() {
        getSpeditionUsecase.execute();
    }

    @Override
    public void onControllerResult(ControllerResult<Spedition> result) {
        // Only the first entry of the result list is used; a null entry leaves the earlier state
        // and child presenters untouched.
        spedition = result.getResult().get(0);

        if (spedition != null) {
            initPresentersWith(spedition);
            isDataLoaded = true;
            // Views are rendered before the status call, so the screen shows the loaded data
            // whatever the update use case later reports.
            createView();
            updateSpeditionStatus(spedition.getStatus());
        }
    }

    @Override
    public void createView() {
        // The composite and map presenters stay null until a result arrives, so this guard turns
        // early calls into no-ops.
        if (isDataLoaded) {
            speditionCompositePresenter.createView();
            fabPresenter.createView();
            speditionMapPresenter.createView();
        }
    }

    /**
     * Redraws only the map, for example after the map view becomes ready, without re-rendering the
     * detail views.
     */
    public void loadMap() {
        if (isDataLoaded) {
            speditionMapPresenter.createView();
        }
    }

    @Override
    public void stop() {

    }

    public void showFabImage(Drawable image) {
        fabPresenter.showFabImage(image);
    }

    public void setFabListener(View.OnClickListener onClickListener) {
        fabPresenter.setFabClickListener(onClickListener);
    }

    /**
     * The map and composite forwarders have no loaded-data guard and so need a prior fetch result.
     */
    public void showCollectionPoint() {
        speditionMapPresenter.showCollectionPoint();
    }

    public void showDeliveryPoint() {
        speditionMapPresenter.showDeliveryPoint();
    }

    public void showPath() {
        speditionMapPresenter.showPath();
    }

    public void showConsignee() {
        speditionCompositePresenter.showConsignee();
    }

    public void showStatus(String status) {
        speditionCompositePresenter.showStatus(status);
    }

    /**
     * Two-step update: a one-shot listener is installed before the status call so even a
     * synchronous result is caught. When the status result comes back, updateListener is restored
     * first and then the time update is sent with the same status, so only the time update's
     * result reaches speditionUpdateListener.
     */
    public void updateSpeditionStatus(final int status) {
        //status update
        updateSpeditionUsecase.setOnControllerResultListener(new OnControllerResultListener<Spedition>() {
            @Override
            public void onControllerResult(ControllerResult<Spedition> result) {
                updateSpeditionUsecase.setOnControllerResultListener(updateListener);
                updateSpeditionUsecase.updateSpeditionTime(status);
            }
        });
        updateSpeditionUsecase.updateSpeditionStatus(status);
    }

    public void updateSpeditionTime(int status) {

    }

    /**
     * Reads the Spedition stored by the last fetch result.
     */
    public double getSpeditionPrice() {
        return spedition.getPrice();
    }

    /**
     * Implemented by the screen; receives the status once the status and time updates have both
     * completed.
     */
    public interface SpeditionUpdateListener {
        void onSpeditionUpdated(int status);
    }

}
