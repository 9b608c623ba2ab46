/*
 * Shows a list of shipments on a SpeditionListView. start() asks the use case for shipments
 * through requestSpeditions(). onControllerResult stores the whole result list and hands it to the
 * view through createView(). The second constructor takes a ready list for a direct createView()
 * call.
 */
package com.lordemex.moover.shipping.old.mvp.Presenters;

import com.domain.listeners.OnControllerResultListener;
import com.domain.results.ControllerResult;
import com.domain.usecases.GetSpeditionsUsecase;
import com.lordemex.model.Spedition;
import com.lordemex.moover.shipping.old.mvp.Views.SpeditionListView;

import java.util.List;

/**
 * Presenter of the view SpeditionListView.
 */

public class SpeditionsListPresenter implements OnControllerResultListener<Spedition>, Presenter {

    private SpeditionListView speditionListView;

    private GetSpeditionsUsecase<Spedition> getSpeditionUsecase;

    /**
     * Replaced wholesale by each result; a null here reaches the view as is.
     */
    private List<Spedition> speditions;

    public SpeditionsListPresenter(SpeditionListView speditionListView, GetSpeditionsUsecase<Spedition> getSpeditionUsecase) {
        this.speditionListView = speditionListView;
        this.getSpeditionUsecase = getSpeditionUsecase;
        this.getSpeditionUsecase.setOnControllerResultListener(this);
    }

    public SpeditionsListPresenter(SpeditionListView speditionListView, List<Spedition> speditions){
        this.speditionListView = speditionListView;
        this.speditions = speditions;
    }

    public void start(){
        getSpeditionUsecase.requestSpeditions();
    }

    public void stop(){

    }

    @Override
    public void onControllerResult(ControllerResult<Spedition> listControllerResult) {
        // The full list is kept with no null or empty check, so an empty result gives the view an
        // empty list.
        speditions = listControllerResult.getResult();
        createView();
    }

    @Override
    public void createView() {
        speditionListView.setSpeditions(speditions);
    }

}
