/*
 * Synchronous CRUD on T: reads return the item, writes return a success flag, and queries return a
 * list.
 */
package com.lordemex.api.dataSource;

import com.lordemex.api.query.Query;

import java.util.List;

public interface CrudInterface<T> {

    T read(String id);

    boolean update(T model, String id);

    boolean destroy(String id);

    boolean create(T model);

    List<T> query(Query<T> query);
}
