package com.domain.usecases;

import com.domain.listeners.OnControllerResultListener;
import com.lordemex.api.events.RepositoryResult;
import com.lordemex.api.repository.AbstractDataRepository;
import com.lordemex.api.repository.DataRepositoryResultListener;
import com.lordemex.api.repository.Source;
import com.lordemex.model.Spedition;

import java.util.ArrayList;
import java.util.List;

/****************************
 * Usecase controller to ask for spedition list from the dataRepository.
 * The Controller's role is not the interface with the data source, it is not
 * its responsability to map it. This application layer is simply interested in
 * intercept "strategic events" from the presentation and the data layers.
 *
 * In particular this is responsible of coordinating and asking appropriate
 * methods on a data source to achieve the request of some information on
 * it, and also to communicate back the result to the requesting
 * presenter.
 ****************************/
public class GetSpeditionsByIds extends BaseControllerWithListener<Spedition> implements
        GetSpeditionsUsecase<Spedition>, DataRepositoryResultListener<Spedition> {

    /**
     * Collects replies across the per-id requests. Each requestSpeditions starts a
     * fresh list.
     */
    private List<Spedition> speditions = new ArrayList<>();

    private AbstractDataRepository<Spedition> repository;
    private List<String> ids;

    public GetSpeditionsByIds(AbstractDataRepository<Spedition> repository, List<String> ids) {
        this.repository = repository;
        this.ids = ids;
        repository.setDataRepositoryResultListener(this);
    }

    @Override
    public void onRepositoryResult(RepositoryResult<List<Spedition>> repositoryResult) {
        speditions.addAll(repositoryResult.getResult());
        // Sends only when the count equals ids.size(). With 3 ids and one item per reply, it sends
        // on the third reply. Replies with zero or several items shift the count, so it may never
        // match.
        if(speditions.size() == ids.size())
            sendResultToPresenter(speditions);
    }

    @Override
    public void requestSpeditions() {
        speditions = new ArrayList<>();
        // One request per id with no deduplication. Duplicate ids are requested and counted twice.
        for (String id : ids) {
            repository.getSpedition(Source.BAAS_BOX, id);
        }
    }

    /**
     * Only calls the base setter.
     */
    @Override
    public void setOnControllerResultListener(OnControllerResultListener<Spedition> listener) {
        super.setOnControllerResultListener(listener);
    }
}
