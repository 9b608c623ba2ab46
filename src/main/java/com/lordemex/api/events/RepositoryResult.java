/*
 * Holds one value, set at construction, that a repository hands to its listener.
 */
package com.lordemex.api.events;

public class RepositoryResult<T> {

    private T result;

    public RepositoryResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }

}
