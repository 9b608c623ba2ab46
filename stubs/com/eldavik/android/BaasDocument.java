// Stands in for the EldaVik SDK's BaasDocument: a JSON document in a server collection, with the
// server's id and version ("id", "@version", "@class" for the collection) kept among its fields.
package com.eldavik.android;

import com.eldavik.android.json.JsonObject;

public class BaasDocument {
    private final String collection;
    private JsonObject data = new JsonObject();

    public BaasDocument(String collection) {
        this.collection = collection;
    }

    /** Wraps a query result, so that save() updates that same document. */
    public static BaasDocument from(JsonObject object) {
        BaasDocument doc = new BaasDocument(object.getString("@class"));
        doc.data = new JsonObject(object.gson().deepCopy());
        return doc;
    }

    public static RequestToken fetch(String collection, String id, BaasHandler<BaasDocument> handler) {
        String session = BaasUser.session();
        return EldaVik.run(() -> {
            BaasDocument doc = new BaasDocument(collection);
            doc.data = new JsonObject(EldaVik.call("GET", "/document/" + collection + "/" + id, null, session).getAsJsonObject());
            return doc;
        }, handler);
    }

    public static RequestToken delete(String collection, String id, BaasHandler<Void> handler) {
        String session = BaasUser.session();
        return EldaVik.run(() -> {
            EldaVik.call("DELETE", "/document/" + collection + "/" + id, null, session);
            return null;
        }, handler);
    }

    public BaasDocument put(String key, String value) {
        data.put(key, value);
        return this;
    }

    public BaasDocument put(String key, long value) {
        data.put(key, value);
        return this;
    }

    public BaasDocument put(String key, double value) {
        data.put(key, value);
        return this;
    }

    /** Creates the document, or replaces it; with CHECK_VERSION only if the server still has this version. */
    public RequestToken save(SaveMode mode, BaasHandler<BaasDocument> handler) {
        String id = data.getString("id"), json = data.toString(), session = BaasUser.session();
        String path = "/document/" + collection + (id == null ? ""
                : "/" + id + (mode == SaveMode.CHECK_VERSION ? "?version=" + getVersion() : ""));
        return EldaVik.run(() -> {
            data = new JsonObject(EldaVik.call(id == null ? "POST" : "PUT", path, json, session).getAsJsonObject());
            return this;
        }, handler);
    }

    public long getVersion() {
        Long v = data.getLong("@version");
        return v == null ? 0 : v;
    }

    public JsonObject getObject(String key) {
        return data.getObject(key);
    }

    public String getString(String key) {
        return data.getString(key);
    }

    public Integer getInt(String key) {
        return data.getInt(key);
    }

    public Double getDouble(String key) {
        return data.getDouble(key);
    }
}
