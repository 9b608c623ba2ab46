package com.domain.usecases;

import com.domain.listeners.OnControllerResultListener;

/****************************
 * Interface for the specific use case that is request data from the data source layer.
 * The mentioned interface helps to generalize the contract behaviours for particular
 * controllers.
 * The use of the explicit interface is needed both for inversion of control, and the
 * ability to express domain logic into presentation, via the use of the generic presenter.
 ****************************/
public interface GetSpeditionsUsecase<T> {
    /**
     * Set the listener before calling this. The controllers here drop results that arrive while no
     * listener is set.
     */
    void requestSpeditions();
    void setOnControllerResultListener(OnControllerResultListener<T> listener);
}
