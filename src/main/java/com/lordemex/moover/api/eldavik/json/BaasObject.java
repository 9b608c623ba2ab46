/*
 * Holds one stored record as read from the server. Gson fills the metadata by matching field names
 * such as class_ and _creation_date, and the decoded payload is set only by the deserializers
 * through setObject.
 */
package com.lordemex.moover.api.eldavik.json;

public class BaasObject<T> {
    private String id;
    private int version;
    private String class_;
    private String _creation_date;
    private String _author;
    private T object;

    public BaasObject() {
    }

    public String getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    public String getClass_() {
        return class_;
    }

    public String get_creation_date() {
        return _creation_date;
    }

    public String get_author() {
        return _author;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

}
