/*
 * Asynchronous repository operations that each name the Source to act on; they return nothing, so
 * results are delivered elsewhere.
 */
package com.lordemex.api.repository;

import com.lordemex.api.query.Query;

public interface DataRepository<T> {

    void getSpedition(Source from, String id);

    void createSpedition(Source on, T model, String id);

    void destroySpedition(Source on, String id);

    void updateSpedition(Source on, T model, String id);

    void updateField(Source on, String fieldName, Object value, String id);

    void updateFieldWithVersion(Source on, String fieldName, Object value, String id);

    void query(Source on, Query<T> query);

    /**
     * Selects the backing source that the following forwarded call uses.
     */
    void switchSource(Source on);
}
