// Stands in for the EldaVik SDK's JsonObject: a mutable JSON object (kept as a Gson tree).
package com.eldavik.android.json;

import com.google.gson.JsonElement;

import java.util.Map;

public class JsonObject {
    private final com.google.gson.JsonObject o;

    public JsonObject() {
        this(new com.google.gson.JsonObject());
    }

    public JsonObject(com.google.gson.JsonObject o) {
        this.o = o;
    }

    public com.google.gson.JsonObject gson() {
        return o;
    }

    public JsonObject put(String key, String value) {
        o.addProperty(key, value);
        return this;
    }

    public JsonObject put(String key, long value) {
        o.addProperty(key, value);
        return this;
    }

    public JsonObject put(String key, double value) {
        o.addProperty(key, value);
        return this;
    }

    private JsonElement get(String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    public String getString(String key) {
        JsonElement e = get(key);
        return e == null ? null : e.getAsString();
    }

    public Integer getInt(String key) {
        JsonElement e = get(key);
        return e == null ? null : e.getAsInt();
    }

    public Long getLong(String key) {
        JsonElement e = get(key);
        return e == null ? null : e.getAsLong();
    }

    public Double getDouble(String key) {
        JsonElement e = get(key);
        return e == null ? null : e.getAsDouble();
    }

    public JsonObject getObject(String key) {
        JsonElement e = get(key);
        return e != null && e.isJsonObject() ? new JsonObject(e.getAsJsonObject()) : null;
    }

    public JsonArray getArray(String key) {
        JsonElement e = get(key);
        return e != null && e.isJsonArray() ? new JsonArray(e.getAsJsonArray()) : null;
    }

    /** Copies in the entries of other whose keys this object lacks. */
    public JsonObject mergeMissing(JsonObject other) {
        for (Map.Entry<String, JsonElement> e : other.o.entrySet()) {
            if (!o.has(e.getKey())) o.add(e.getKey(), e.getValue().deepCopy());
        }
        return this;
    }

    @Override
    public String toString() {
        return o.toString();
    }
}
