/*
 * Turns a server reply body into a list of records, accepting either an array of records or a
 * single record object.
 */
package com.lordemex.moover.api.eldavik.json.deserializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.lordemex.moover.api.eldavik.json.BaasObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Deserializes the whole response of EldaVik
 */
public class BaasResponseDeserializer<T> implements JsonDeserializer<List<BaasObject<T>>> {

    private final Class<T> clazz;
    private String pattern;

    public BaasResponseDeserializer(Class<T> clazz, final String pattern) {
        this.clazz = clazz;
        this.pattern = pattern;
    }


    @Override
    public List<BaasObject<T>> deserialize(final JsonElement json,
                                                          final Type typeOfT,
                                                          final JsonDeserializationContext context)
            throws JsonParseException {

        final List<BaasObject<T>> data = new ArrayList<>();
        // An array gives one item per element, and an empty array gives an empty list; any other
        // element becomes a one-item list.
        if (json.isJsonArray()) {
            // A one-slot array holds the error because lambdas only capture effectively final
            // locals; the synchronous subscription has finished when it is checked.
            final Throwable[] error = new Throwable[1];
            Observable.from(json.getAsJsonArray()).map(element -> parseObject(element))
                    .subscribe(t -> data.add(t), (e) -> {
                        error[0] = e;
                    }, () -> {
                    });
            if (error[0] != null) {
                throw new JsonParseException(error[0]);
            }
        } else {
            data.add(this.parseObject(json));
        }
        return data;
    }

    final BaasObject<T> parseObject(JsonElement content) {

        // Built per record with the date pattern so that Date fields of the payload class parse.
        Gson gson = new GsonBuilder().setDateFormat(pattern).create();

        // The raw BaasObject class fills the metadata; the payload is then decoded separately as
        // the target class and replaces the object field.
        BaasObject<T> repsonse = gson.fromJson(content, BaasObject.class);
        repsonse.setObject(gson.fromJson(content, clazz));
        return repsonse;

    }
}
