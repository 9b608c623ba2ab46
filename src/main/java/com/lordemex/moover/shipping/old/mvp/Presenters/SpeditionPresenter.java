/*
 * Fills a SpeditionView with a shipment's price, date and notes. It adds either the collection or
 * the delivery time, chosen by a PointEnum that defaults to COLLECTION. start() runs the
 * controller, and onControllerResult stores the first shipment. When that shipment is non-null,
 * createView() pushes the values. With the second constructor the shipment is given directly, and
 * createView() can be called without the controller.
 */
package com.lordemex.moover.shipping.old.mvp.Presenters;

import com.domain.listeners.OnControllerResultListener;
import com.domain.results.ControllerResult;
import com.domain.usecases.GetSpeditionUsecaseController;
import com.lordemex.model.Spedition;
import com.lordemex.moover.shipping.old.mvp.PointEnum;
import com.lordemex.moover.shipping.old.mvp.Views.SpeditionView;

/**
 * Presenter of the view SpeditionView.
 */

public class SpeditionPresenter implements OnControllerResultListener<Spedition>, Presenter {

    private SpeditionView mSpeditionView;

    private GetSpeditionUsecaseController getSpeditionUsecase;
    private Spedition mSpedition;

    /**
     * Read in createView(); set it to DELIVERY before the result arrives for the delivery time to
     * show.
     */
    private PointEnum point = PointEnum.COLLECTION;

    public SpeditionPresenter(SpeditionView speditionView, GetSpeditionUsecaseController getSpeditionUsecase) {
        mSpeditionView = speditionView;
        this.getSpeditionUsecase = getSpeditionUsecase;
        this.getSpeditionUsecase.setOnControllerResultListener(this);
    }

    public SpeditionPresenter(SpeditionView speditionView, Spedition spedition){
        mSpeditionView = speditionView;
        mSpedition = spedition;
    }

    public void setPoint(PointEnum point){
        this.point = point;
    }

    public void start(){
        getSpeditionUsecase.execute();
    }

    public void createView(){
        // mSpedition must be non-null here.
        showPrice(mSpedition.getPriceString());
        showDate(mSpedition.getDate());
        showNotes(mSpedition.getNotes());
        // Just the time depends on point. For example, with DELIVERY the view gets
        // getDeliveryTime(), while price, date and notes are the same for both.
        switch (point){
            case COLLECTION:
                showTime(mSpedition.getCollectionTime());
                break;
            case DELIVERY:
                showTime(mSpedition.getDeliveryTime());
                break;
        }
    }

    public void stop(){

    }

    public void showPrice(String price){
        mSpeditionView.setPrice(price);
    }

    public void showDate(String date){
        mSpeditionView.setDate(date);
    }

    public void showTime(String time){
        mSpeditionView.setTime(time);
    }

    public void showNotes(String notes){
        // notes must be non-null, since isEmpty() is called on it. An empty string is swapped for
        // a fixed message so the notes field is not left blank.
        notes = (notes.isEmpty()) ? "Non è stata inserita nessuna nota." : notes;
        mSpeditionView.setNotes(notes);
    }

    @Override
    public void onControllerResult(ControllerResult<Spedition> listControllerResult) {
        // mSpedition is overwritten even when the first element is null; the list must hold at
        // least one entry.
        mSpedition = listControllerResult.getResult().get(0);
        if(mSpedition != null)
            createView();
    }
}
