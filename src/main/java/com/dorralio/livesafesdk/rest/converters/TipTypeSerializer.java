package com.dorralio.livesafesdk.rest.converters;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dorralio.livesafesdk.tip.TipType;

import java.lang.reflect.Type;

/**
 * Writes a TipType as its bare id, the form the server takes for a tip's eventTypeId.
 * TipTypeDeserializer reads that form back from the local TipTypeTable.
 */
public final class TipTypeSerializer implements JsonSerializer<TipType> {

    @Override
    public JsonElement serialize(TipType src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getValue());
    }
}
