/*
 * Decodes one record into a BaasObject whose metadata and payload both come from the same JSON
 * object.
 */
package com.lordemex.moover.api.eldavik.json.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.lordemex.moover.api.eldavik.json.BaasObject;

import java.lang.reflect.Type;

/**
 * Deserializes the shift inside of the response of EldaVik
 */
public class BaasObjectDeserializer<T> implements JsonDeserializer<BaasObject<T>> {


    private final Class<T> clazz;

    public BaasObjectDeserializer(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public BaasObject<T> deserialize(final JsonElement je, final Type type, final JsonDeserializationContext jdc)
            throws JsonParseException {

        // A new Gson is used instead of the context, which would call this deserializer again for
        // the same type; the payload is then read from the same element.
        BaasObject<T> repsonse = new Gson().fromJson(je, type);
        repsonse.setObject(new Gson().fromJson(je, clazz));
        return repsonse;
    }
}
