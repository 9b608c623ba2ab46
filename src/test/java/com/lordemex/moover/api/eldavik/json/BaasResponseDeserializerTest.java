/*
 * Checks that BaasResponseDeserializer, registered for List<BaasObject<Shift>>, turns a JSON array
 * into one BaasObject per element and a single JSON object into a one-element list. Each item
 * keeps its id, and its fields are mapped onto Shift.
 */
package com.lordemex.moover.api.eldavik.json;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lordemex.model.Shift;
import com.lordemex.moover.api.eldavik.json.deserializers.BaasResponseDeserializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaasResponseDeserializerTest {

    private List<BaasObject<Shift>> parse(String json) {
        // The same TypeToken type is used to register and to parse, which is what makes Gson pick
        // this deserializer; the date pattern matches workingDay's yyyy-MM-dd form.
        return new GsonBuilder().registerTypeAdapter(new TypeToken<List<BaasObject<Shift>>>() {}.getType(),
                new BaasResponseDeserializer<>(Shift.class, "yyyy-MM-dd")).create()
                .fromJson(json, new TypeToken<List<BaasObject<Shift>>>() {}.getType());
    }

    @Test
    public void arrayKeepsEachDocumentAndSingleObjectIsWrapped() {
        List<BaasObject<Shift>> list = parse("[{\"id\":\"a\",\"availablePlaces\":3},{\"id\":\"b\",\"availablePlaces\":1}]");
        assertEquals(2, list.size());
        assertEquals("b", list.get(1).getId());
        assertEquals(1, list.get(1).getObject().getAvailablePlaces());
        // A bare object, not an array, still comes back as a list whose first element carries its
        // id.
        assertEquals("c", parse("{\"id\":\"c\",\"workingDay\":\"2026-12-17\"}").get(0).getId());
    }
}
