package com.domain.listeners;

import com.domain.results.ControllerResult;

/****************************
 * Callback for returning the result of the controller to whic can called
 * back by the presenter.
 * The class T marks the type of the result, List<T> is the effective way
 * in which the result is notified.
 ****************************/
public interface OnControllerResultListener<T> {
    /**
     * The list inside the result is the one the controller passed. It is neither copied nor
     * checked for null.
     */
    void onControllerResult(ControllerResult<T> result);
}
