/*
 * Stores and fetches objects of one class in a named bucket of a local SimpleNoSQL store, as an
 * asynchronous data source. Every operation first calls the base-class method, then acts on the
 * store. Reads and queries finish in a retrieval callback, which unwraps the entities and passes a
 * plain list to onResult. Queries run by filtering the whole bucket with the query's own validity
 * check.
 */
package com.lordemex.moover.api.dataSources;

import android.content.Context;

import com.colintmiller.simplenosql.DataFilter;
import com.colintmiller.simplenosql.NoSQL;
import com.colintmiller.simplenosql.NoSQLEntity;
import com.colintmiller.simplenosql.QueryBuilder;
import com.colintmiller.simplenosql.RetrievalCallback;
import com.lordemex.api.dataSource.AbstractAsyncDataSource;
import com.lordemex.api.events.SourceResult;
import com.lordemex.api.query.Query;
import com.lordemex.api.query.QueryAdapter;

import java.util.ArrayList;
import java.util.List;

public class NoSqlDataSource<T> extends AbstractAsyncDataSource<T> {

    private Context context;
    private final Class<T> type;
    private String bucket;

    public NoSqlDataSource(Context context, String bucket, Class<T> type) {
        this.context = context;
        this.bucket = bucket;
        this.type = type;
    }

    @Override
    public void create(T data, String id) {
        super.create(data, id);
        final NoSQLEntity<T> entity = new NoSQLEntity<T>(bucket, id);
        entity.setData(data);
        NoSQL.with(context).using(type).save(entity);
    }

    @Override
    public void read(String id) {
        super.read(id);
        // The result is delivered later through the callback, not returned here.
        NoSQL.with(context).using(type).bucketId(bucket).entityId(id)
                .retrieve(new RetrievalCallback<T>() {
                    @Override
                    public void retrievedResults(List<NoSQLEntity<T>> list) {
                        sendResultToListener(list);
                    }
                });

    }

    @Override
    public void update(T data, String id) {
        super.update(data, id);
        // Reuses create, so one update runs both the base update and the base create hooks before
        // saving the entity under the same bucket and id.
        create(data, id);
    }

    @Override
    public void destroy(String id) {
        super.destroy(id);
        NoSQL.with(context).using(type).bucketId(bucket).entityId(id).delete();
    }

    @Override
    public void query(Query<T> query) {
        super.query(query);
        // The adapter turns the generic query into a bucket-wide retrieval with a filter built
        // from that query.
        final NoSQLQueryAdapter<T> adapter = new NoSQLQueryAdapter<T>(query, type);
        adapter.getCompatibleQuery().retrieve(new RetrievalCallback<T>() {
            @Override
            public void retrievedResults(List<NoSQLEntity<T>> list) {
                sendResultToListener(list);
            }
        });

    }

    @Override
    public void updateFieldWithVersion(String id, String fieldName, Object fieldValue) {
    }

    @Override
    public void updateField(String id, String fieldName, Object fieldValue) {
    }



    /**
     * Copies each entity's data in order, so two entities give a two-item list; an empty retrieval
     * still reports an empty list.
     */
    private void sendResultToListener(List<NoSQLEntity<T>> list) {
        List<T> result = new ArrayList<T>();
        for(NoSQLEntity<T> entity : list){
            result.add(entity.getData());
        }

        onResult(new SourceResult<List<T>>(result));
    }

    /**
     * An inner, non-static class, so the builder it makes uses the outer source's context and
     * bucket.
     */
    private class NoSQLQueryAdapter<E> extends  QueryAdapter<QueryBuilder<E>, E>
    {
        private DataFilter<E> filter;
        private final Class<E> type;

        protected NoSQLQueryAdapter(Query<E> query, Class<E> type) {
            super(query);
            this.type = type;

            buildFilter();
        }

        private void buildFilter() {
            this.filter = new DataFilter<E>() {
                @Override
                public boolean isIncluded(NoSQLEntity<E> noSQLEntity) {

                    // An entity is kept only when the wrapped query accepts its data.
                    return query.assertValid(noSQLEntity.getData());
                }
            };
        }

        @Override
        public QueryBuilder<E> getCompatibleQuery() {
            return NoSQL.with(context).using(type).bucketId(bucket).filter(filter);
        }
    }

}
