package com.domain.usecases;

/****************************
 * Interface to define general behaviours for use cases.
 ****************************/
public interface Usecase {
    /**
     * Starts the use case. Any result comes back through a listener, not a return value.
     */
    void execute();
}
