package com.lordemex.moover.user.management.strategies;

import rx.Observable;

/**
 * T is the user type specific to each implementing data source.
 */
public interface FetchCurrentUserStrategy<T> {

    /**
     * Method to fetch the user of the type specific to the data source that has been logged
     * in
     *
     * @return an rx.Observable
     */
    Observable<T> fetchCurrentUser();
}
