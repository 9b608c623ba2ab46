/*
 * Holds one value, set at construction, that a data source hands to its listener.
 */
package com.lordemex.api.events;

@SuppressWarnings("unused")
public class SourceResult<T> {
    private T result;

    public SourceResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
