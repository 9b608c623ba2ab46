package com.domain.usecases;

import com.lordemex.api.events.RepositoryResult;
import com.lordemex.api.repository.AbstractDataRepository;
import com.lordemex.api.repository.DataRepositoryResultListener;
import com.lordemex.api.repository.Source;
import com.lordemex.model.Spedition;

import java.util.List;

/****************************
 * Usecase controller to ask for spedition list from the dataRepository.
 * The Controller's role is not the interface with the data source, it is not
 * its responsibility to map it. This application layer is simply interested in
 * intercept "strategic events" from the presentation and the data layers.
 *
 * In particular this is responsible of coordinating and asking appropriate
 * methods on a data source to achieve the request of some information on
 * it, and also to communicate back the result to the requesting
 * presenter.
 ****************************/
public class GetSpeditionUsecaseController extends BaseControllerWithListener<Spedition> implements GetSpeditionUsecase, DataRepositoryResultListener<Spedition> {

    private AbstractDataRepository<Spedition> repository;
    private String speditionId;

    /**
     * Registers itself as the repository listener and replaces any other. execute requests the id
     * given here.
     */
    public GetSpeditionUsecaseController(AbstractDataRepository<Spedition> repository, String speditionId) {
        this.repository = repository;
        this.speditionId = speditionId;
        repository.setDataRepositoryResultListener(this);
    }


    @Override
    public void execute() {
        requestSpedition(speditionId);
    }

    /**
     * Uses the argument, not the stored id. Only execute uses the stored one.
     */
    @Override
    public void requestSpedition(String speditionId) {
        repository.getSpedition(Source.BAAS_BOX, speditionId);
    }

    @Override
    public void onRepositoryResult(RepositoryResult<List<Spedition>> repositoryResult) {
        // Forwards whatever list the repository reports, unfiltered and not matched against
        // speditionId.
        sendResultToPresenter(repositoryResult.getResult());
    }
}
