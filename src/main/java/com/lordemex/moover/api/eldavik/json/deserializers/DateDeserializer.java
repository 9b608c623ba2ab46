/*
 * Turns a JSON string into a Date using a fixed SimpleDateFormat pattern, for use as a Gson type
 * adapter.
 */
package com.lordemex.moover.api.eldavik.json.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateDeserializer implements JsonDeserializer<Date> {

    private String pattern;

    public DateDeserializer(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        Date date = new Date();

        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        try {
            // Text that does not match the pattern raises JsonParseException wrapping the
            // ParseException; a new formatter on each call keeps calls from sharing its state.
            date = formatter.parse(json.getAsString());
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }

        return date;

    }
}
