package com.domain.usecases;

/****************************
 * Interface for the specific use case that is request data from the data source layer.
 * The mentioned interface helps to generalize the contract behaviours for particular
 * controllers.
 * The use of the explicit interface is needed both for inversion of control, and the
 * ability to express domain logic into presentation, via the use of the generic presenter.
 ****************************/
public interface GetSpeditionUsecase extends Usecase {
    /**
     * Asks for one spedition by id. The result comes back as a list through the listener.
     */
    void requestSpedition(String speditionId);
}
