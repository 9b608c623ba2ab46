/*
 * Asynchronous CRUD and query operations on T, keyed by string id; every method returns void, so
 * outcomes must arrive through another channel.
 */
package com.lordemex.api.dataSource;

import com.lordemex.api.query.Query;

public interface AsyncCrudInterface<T> {

    void read(String id);

    void update(T model, String id);

    void destroy(String id);

    void create(T model, String id);

    void updateFieldWithVersion(String id, String key, Object value);

    void updateField(String id, String key, Object value);

    void query(Query<T> query);

}
