/*
 * Wraps a Query so that each subclass can build its own query form R from it.
 */
package com.lordemex.api.query;

public abstract class QueryAdapter<R, T> {

    protected Query<T> query;

    protected QueryAdapter(Query<T> query) {
        this.query = query;
    }

    public abstract R getCompatibleQuery();

}
