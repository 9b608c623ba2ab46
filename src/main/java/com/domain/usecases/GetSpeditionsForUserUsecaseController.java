/*
 * Fetches the speditions assigned to one user, with the user id fixed at construction. The
 * constructor registers the controller as the repository's result listener. execute and
 * requestSpeditions then lead to requestUserSpedition, which sends a GetSpedtitionsForUserQuery to
 * the BAAS_BOX source. The repository replies through onRepositoryResult, and the controller
 * passes that list to the presenter listener through the base class.
 */
package com.domain.usecases;

import com.domain.listeners.OnControllerResultListener;
import com.domain.queries.GetSpedtitionsForUserQuery;
import com.lordemex.api.events.RepositoryResult;
import com.lordemex.api.repository.AbstractDataRepository;
import com.lordemex.api.repository.DataRepositoryResultListener;
import com.lordemex.api.repository.Source;
import com.lordemex.model.Spedition;

import java.util.List;

public class GetSpeditionsForUserUsecaseController extends BaseControllerWithListener<Spedition> implements GetSpeditionsForUserUsecase,GetSpeditionsUsecase<Spedition>, DataRepositoryResultListener<Spedition> {

    private AbstractDataRepository<Spedition> repository;
    private String userId;

    public GetSpeditionsForUserUsecaseController(AbstractDataRepository<Spedition> repository, String userId) {
        this.repository = repository;
        this.userId = userId;
        repository.setDataRepositoryResultListener(this);
    }

    @Override
    public void requestUserSpedition(String userId) {
        // Uses the argument rather than the stored userId, so a direct call can query a different
        // user.
        repository.query(Source.BAAS_BOX,new GetSpedtitionsForUserQuery(userId));
    }

    @Override
    public void onRepositoryResult(RepositoryResult<List<Spedition>> repositoryResult) {
        // If no presenter listener is set, the base class prints the stack trace and drops the
        // result.
        sendResultToPresenter(repositoryResult.getResult());
    }

    @Override
    public void execute() {
        requestSpeditions();
    }

    @Override
    public void requestSpeditions() {
        requestUserSpedition(userId);
    }

    @Override
    public void setOnControllerResultListener(OnControllerResultListener<Spedition> listener) {
        super.setOnControllerResultListener(listener);
    }
}
