// Stand-in for SimpleNoSQL's com.colintmiller.simplenosql.NoSQLEntity (not served by any registry).
package com.colintmiller.simplenosql;

public class NoSQLEntity<T> {
    private final String bucket;
    private final String id;
    private T data;

    public NoSQLEntity(String bucket, String id) {
        this.bucket = bucket;
        this.id = id;
    }

    public String getBucket() {
        return bucket;
    }

    public String getId() {
        return id;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
