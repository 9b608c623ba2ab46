/*
 * Shows the name and address of one end of a shipment on a SingleSpeditionPointView. The end is
 * chosen by a PointEnum that defaults to COLLECTION. start() runs the controller, and
 * onControllerResult stores the first shipment. When that shipment is non-null, createView() picks
 * the collection or delivery point and passes its two fields to the view. Call setPoint before the
 * result arrives, because createView() reads point at that moment.
 */
package com.lordemex.moover.shipping.old.mvp.Presenters;

import com.domain.listeners.OnControllerResultListener;
import com.domain.results.ControllerResult;
import com.domain.usecases.GetSpeditionUsecaseController;
import com.lordemex.model.Spedition;
import com.lordemex.model.SpeditionPoint;
import com.lordemex.moover.shipping.old.mvp.PointEnum;
import com.lordemex.moover.shipping.old.mvp.Views.SingleSpeditionPointView;

/**
 * Presenter of the view SingleSpeditionPointView.
 */

public class SingleSpeditionPointPresenter implements OnControllerResultListener<Spedition>, Presenter {

    private SingleSpeditionPointView singleSpeditionPointView;

    private GetSpeditionUsecaseController getSpeditionUsecase;
    private Spedition mSpedition;

    /**
     * Defaults to COLLECTION, so without a setPoint call the collection point is shown.
     */
    private PointEnum point = PointEnum.COLLECTION;

    public SingleSpeditionPointPresenter(SingleSpeditionPointView singleSpeditionPointView, GetSpeditionUsecaseController getSpeditionUsecase) {
        this.singleSpeditionPointView = singleSpeditionPointView;
        this.getSpeditionUsecase = getSpeditionUsecase;
        this.getSpeditionUsecase.setOnControllerResultListener(this);
    }

    public SingleSpeditionPointPresenter(SingleSpeditionPointView singleSpeditionPointView, Spedition spedition){
        mSpedition = spedition;
        this.singleSpeditionPointView = singleSpeditionPointView;
    }

    /**
     * Takes effect at the next createView(); a view that is already filled is not redrawn.
     */
    public void setPoint(PointEnum point){
        this.point = point;
    }

    public void start(){
        getSpeditionUsecase.execute();
    }

    public void stop(){

    }

    @Override
    public void onControllerResult(ControllerResult<Spedition> listControllerResult) {
        // The field is overwritten before the null check, even when the first element is null; the
        // result list must not be empty.
        mSpedition = listControllerResult.getResult().get(0);
        if(mSpedition != null)
            createView();
    }

    @Override
    public void createView() {
        // Each PointEnum constant sets speditionPoint; for example, point DELIVERY reads
        // getDelivery(). The chosen point must be non-null for the two calls below.
        SpeditionPoint speditionPoint = null;
        switch (point){
            case COLLECTION:
                speditionPoint = mSpedition.getCollection();
                break;
            case DELIVERY:
                speditionPoint = mSpedition.getDelivery();
                break;
        }
        showName(speditionPoint.getName());
        showAddress(speditionPoint.getAddress());
    }

    public void showName(String name){
        singleSpeditionPointView.setName(name);
    }

    public void showAddress(String address){
        singleSpeditionPointView.setAddress(address);
    }

    /**
     * createView() does not call this; the status reaches the view through direct calls.
     */
    public void showStatus(String status){
        singleSpeditionPointView.setStatus(status);
    }
}
