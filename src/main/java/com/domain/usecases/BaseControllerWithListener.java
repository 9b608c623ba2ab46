package com.domain.usecases;

import com.domain.listeners.OnControllerResultListener;
import com.domain.results.ControllerResult;
import com.lordemex.api.exceptions.ListenerNotSetException;

import java.util.List;

/****************************
 * This is the base controller class.
 * Basically it just generalizes the operation of acting as an event bus
 * between the controller and the entity that want to exploit it.
 *
 * To the purpose it provides an interface to properly set
 * a listener on it.
 *
 * Also it provides the facility to send a result and provides an automatic
 * check for a non set listener.
 ****************************/
public abstract class BaseControllerWithListener<T> {

    protected OnControllerResultListener<T> onControllerResultListener;

    /**
     * Replaces any earlier listener. Setting null makes later results be dropped.
     */
    public void setOnControllerResultListener(OnControllerResultListener<T> listener) {
        this.onControllerResultListener = listener;
    }

    /**
     * Throws when no listener is set, so callers can fail early instead of losing results.
     */
    protected void checkListener() throws ListenerNotSetException {
        if (onControllerResultListener == null) {
            throw new ListenerNotSetException("The controller has no onControllerResultListener set!");
        }
    }

    /**
     * With no listener set, the result is dropped after a stack trace is printed. Nothing is
     * thrown, and the result is not kept for a listener set later.
     */
    protected void sendResultToPresenter(List<T> t) {
        try {
            checkListener();
        } catch (ListenerNotSetException e) {
            e.printStackTrace();
            return;
        }
        onControllerResultListener.onControllerResult(new ControllerResult<>(t));
    }


}
