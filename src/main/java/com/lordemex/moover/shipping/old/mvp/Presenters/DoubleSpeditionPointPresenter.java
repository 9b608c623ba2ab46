/*
 * Shows both ends of one shipment, the sender's and the consignee's name and address, on a
 * DoubleSpeditionPointView. With the use-case constructor, start() runs the controller, which
 * calls back onControllerResult. The first shipment of that result supplies both points, and
 * createView() pushes the four values to the view. With the point constructor the points are set
 * directly, and createView() can be called without start().
 */
package com.lordemex.moover.shipping.old.mvp.Presenters;

import com.domain.listeners.OnControllerResultListener;
import com.domain.results.ControllerResult;
import com.domain.usecases.GetSpeditionUsecaseController;
import com.lordemex.model.Spedition;
import com.lordemex.model.SpeditionPoint;
import com.lordemex.moover.shipping.old.mvp.Views.DoubleSpeditionPointView;

public class DoubleSpeditionPointPresenter implements OnControllerResultListener<Spedition>, Presenter{

    private DoubleSpeditionPointView mDoubleSpeditionPointView;

    private GetSpeditionUsecaseController mGetSpeditionUsecase;

    private SpeditionPoint mSenderPoint;
    private SpeditionPoint mConsigneePoint;

    /**
     * Registers this presenter as the controller's result listener, so the execute() call in
     * start() delivers its result to onControllerResult.
     */
    public DoubleSpeditionPointPresenter(DoubleSpeditionPointView doubleSpeditionPointView, GetSpeditionUsecaseController getSpeditionUsecase) {
        mDoubleSpeditionPointView = doubleSpeditionPointView;
        mGetSpeditionUsecase = getSpeditionUsecase;
        mGetSpeditionUsecase.setOnControllerResultListener(this);
    }

    /**
     * No controller is set here, so start() needs the other constructor; createView() works from
     * the two given points.
     */
    public DoubleSpeditionPointPresenter(DoubleSpeditionPointView doubleSpeditionPointView, SpeditionPoint senderPoint, SpeditionPoint consigneePoint){
        mDoubleSpeditionPointView = doubleSpeditionPointView;
        mSenderPoint = senderPoint;
        mConsigneePoint = consigneePoint;
    }

    public void start(){
        mGetSpeditionUsecase.execute();
    }

    public void stop(){

    }

    /**
     * Both points must be non-null. mSenderPoint comes from the shipment's collection point and
     * mConsigneePoint from its delivery point.
     */
    public void createView() {
        showSenderName(mSenderPoint.getName());
        showSenderAddress(mSenderPoint.getAddress());
        showConsigneeName(mConsigneePoint.getName());
        showConsigneeAddress(mConsigneePoint.getAddress());
    }

    public void showSenderName(String senderName){
        mDoubleSpeditionPointView.setSenderName(senderName);
    }

    public void showSenderAddress(String senderAddress){
        mDoubleSpeditionPointView.setSenderAddress(senderAddress);
    }

    public void showConsigneeName(String consigneeName){
        mDoubleSpeditionPointView.setConsigneeName(consigneeName);
    }

    public void showConsigneeAddress(String consigneeAddress){
        mDoubleSpeditionPointView.setConsigneeAddress(consigneeAddress);
    }

    @Override
    public void onControllerResult(ControllerResult<Spedition> listControllerResult) {
        // Reads just the first element, so the result list must be non-empty. A null first entry
        // skips the update and leaves the view as it was.
        Spedition spedition = listControllerResult.getResult().get(0);
        if(spedition != null){
            mSenderPoint = spedition.getCollection();
            mConsigneePoint = spedition.getDelivery();
            createView();
        }
    }
}
