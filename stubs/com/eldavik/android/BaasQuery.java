// Stands in for the EldaVik SDK's BaasQuery: a where clause (each where() call appends) whose '?'
// placeholders take the whereParams in order; the server evaluates it over a collection.
package com.eldavik.android;

import com.eldavik.android.json.JsonObject;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class BaasQuery {
    private final String path;

    private BaasQuery(String path) {
        this.path = path;
    }

    public static Builder builder() {
        return new Builder();
    }

    public RequestToken query(BaasHandler<List<JsonObject>> handler) {
        String session = BaasUser.session();
        return EldaVik.run(() -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : EldaVik.call("GET", path, null, session).getAsJsonArray()) {
                found.add(new JsonObject(e.getAsJsonObject()));
            }
            return found;
        }, handler);
    }

    public static class Builder {
        private String collection;
        private final StringBuilder where = new StringBuilder();
        private Object[] params = {};

        public Builder collection(String collection) {
            this.collection = collection;
            return this;
        }

        public Builder where(String clause) {
            where.append(clause);
            return this;
        }

        public Builder whereParams(Object... params) {
            this.params = params;
            return this;
        }

        public BaasQuery build() {
            try {
                return new BaasQuery("/document/" + collection + "?where=" + URLEncoder.encode(where.toString(), "UTF-8")
                        + "&params=" + URLEncoder.encode(new Gson().toJson(params), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
