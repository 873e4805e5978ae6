package com.dorralio.livesafesdk.location;

import android.location.Location;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes an event location as its event ids plus the fix's coordinates, accuracy and time in
 * seconds, instead of Gson's dump of the whole Location object.
 */
public final class EventLocationSerializer implements JsonSerializer<LocationWebService.EventLocation> {

    @Override
    public JsonElement serialize(LocationWebService.EventLocation src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        JsonArray eventIds = new JsonArray();
        if (src.trackedEvents != null) {
            for (Long id : src.trackedEvents) {
                eventIds.add(id);
            }
        }
        json.add("eventIds", eventIds);
        Location location = src.location;
        if (location != null) {
            json.addProperty("latitude", location.getLatitude());
            json.addProperty("longitude", location.getLongitude());
            if (location.hasAccuracy()) {
                json.addProperty("accuracy", location.getAccuracy());
            }
            json.addProperty("timestamp", location.getTime() / 1000L);
        }
        return json;
    }
}
