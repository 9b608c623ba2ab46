package com.lordemex.moover.shipping.old.mvp.Presenters;

/**
 * Presenter interface for creating Presenter
 */

public interface Presenter {

    /**
     * Pushes the presenter's current data into its view.
     */
    void createView();
    void start();
    void stop();
}
