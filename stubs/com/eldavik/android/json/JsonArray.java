// Stands in for the EldaVik SDK's JsonArray: a read view over a Gson array.
package com.eldavik.android.json;

public class JsonArray {
    private final com.google.gson.JsonArray a;

    public JsonArray(com.google.gson.JsonArray a) {
        this.a = a;
    }

    public int size() {
        return a.size();
    }

    public JsonObject getObject(int index) {
        return new JsonObject(a.get(index).getAsJsonObject());
    }
}
