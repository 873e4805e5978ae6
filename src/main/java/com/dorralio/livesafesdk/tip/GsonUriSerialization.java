/*
 * Gson adapter that writes a Uri as its string form and reads that string back with Uri.parse, so
 * a Uri round-trips as a plain JSON string.
 */
package com.dorralio.livesafesdk.tip;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Stores a Uri in JSON as its string form and parses it back.
 */
public final class GsonUriSerialization implements JsonSerializer<Uri>, JsonDeserializer<Uri> {

    @Override
    public JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.toString());
    }

    @Override
    public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsString accepts any JSON primitive, so a number such as 5 parses as the Uri "5"
        // rather than failing.
        return Uri.parse(json.getAsString());
    }
}
