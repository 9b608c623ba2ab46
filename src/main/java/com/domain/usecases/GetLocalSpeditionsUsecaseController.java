package com.domain.usecases;

import com.domain.queries.GetLocalSpeditionsQuery;
import com.lordemex.api.events.RepositoryResult;
import com.lordemex.api.query.args.QueryArg;
import com.lordemex.api.repository.AbstractDataRepository;
import com.lordemex.api.repository.DataRepositoryResultListener;
import com.lordemex.api.repository.Source;
import com.lordemex.model.Spedition;

import java.util.List;

/****************************
 * Usecase controller to ask for spedition list from the dataRepository.
 * The Controller's role is not the interface with the data source, it is not
 * its responsability to map it. This application layer is simply interested in
 * intercept "strategic events" from the presentation and the data layers.
 *
 * In particular this is responsable of coordinating and asking appropriate
 * methods on a data source to achieve the request of some informations on
 * it, and also to communicate back the result to the requesting
 * presenter.
 ****************************/
public class GetLocalSpeditionsUsecaseController extends BaseControllerWithListener<Spedition> implements GetLocalSpeditionsUsecase, DataRepositoryResultListener<Spedition> {

    private AbstractDataRepository<Spedition> repository;
    private double lat,lng;
    private final int distance;


    /**
     * Registers itself as the repository's listener and replaces the one there. On a shared
     * repository, only the last controller built gets the results.
     */
    public GetLocalSpeditionsUsecaseController(AbstractDataRepository<Spedition> repository, double lat, double lng, int distance) {
        this.repository = repository;
        this.lat = lat;
        this.lng = lng;
        this.distance = distance;
        repository.setDataRepositoryResultListener(this);
    }

    /**
     * lat and lng stay 0.0 until setCoordinates is called, so call it before execute.
     */
    public GetLocalSpeditionsUsecaseController(AbstractDataRepository<Spedition> repository, int distance) {
        this.repository = repository;
        this.distance = distance;
        repository.setDataRepositoryResultListener(this);
    }

    @Override
    public void execute() {
        requestLocalSpeditions();
    }

    @Override
    public void requestLocalSpeditions() {
        // A new query is built on each call, so coordinates set after construction are used.
        repository.query(Source.BAAS_BOX, new GetLocalSpeditionsQuery(lat,lng, QueryArg.QueryType.LESS_THAN,distance));
    }

    @Override
    public void onRepositoryResult(RepositoryResult<List<Spedition>> repositoryResult) {
        // Forwards the list as received. With no listener set, it is dropped.
        sendResultToPresenter(repositoryResult.getResult());
    }

    /**
     * Only later requests use the new point. A request already sent keeps the old one.
     */
    public void setCoordinates(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
