// Stand-in for SimpleNoSQL's com.colintmiller.simplenosql.QueryBuilder (not served by any registry).
// Each bucket is a SharedPreferences file holding entity id -> entity data as gson JSON. Retrieved
// results reach the callback on the main thread.
package com.colintmiller.simplenosql;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QueryBuilder<T> {
    private static final Gson GSON = new Gson();
    private final Context context;
    private final Class<T> type;
    private String bucketId, entityId;
    private DataFilter<T> filter;

    QueryBuilder(Context context, Class<T> type) {
        this.context = context;
        this.type = type;
    }

    public QueryBuilder<T> bucketId(String bucketId) {
        this.bucketId = bucketId;
        return this;
    }

    public QueryBuilder<T> entityId(String entityId) {
        this.entityId = entityId;
        return this;
    }

    public QueryBuilder<T> filter(DataFilter<T> filter) {
        this.filter = filter;
        return this;
    }

    private SharedPreferences bucket(String bucket) {
        return context.getSharedPreferences("simplenosql." + bucket, Context.MODE_PRIVATE);
    }

    public void save(NoSQLEntity<T> entity) {
        bucket(entity.getBucket()).edit().putString(entity.getId(), GSON.toJson(entity.getData())).commit();
    }

    /** Deletes the entity, or the whole bucket when no entity id is given. */
    public void delete() {
        SharedPreferences.Editor editor = bucket(bucketId).edit();
        (entityId != null ? editor.remove(entityId) : editor.clear()).commit();
    }

    public void retrieve(final RetrievalCallback<T> callback) {
        final List<NoSQLEntity<T>> results = new ArrayList<>();
        for (Map.Entry<String, ?> e : bucket(bucketId).getAll().entrySet()) {
            if (entityId != null && !entityId.equals(e.getKey())) continue;
            NoSQLEntity<T> entity = new NoSQLEntity<>(bucketId, e.getKey());
            entity.setData(GSON.fromJson((String) e.getValue(), type));
            if (filter == null || filter.isIncluded(entity)) results.add(entity);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.retrievedResults(results));
    }
}
