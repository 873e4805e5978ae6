/*
 * Gson deserializer that builds a ZipVehicle from a JSON object whose fields are each wrapped in a
 * one-key object, with "S" holding a string and "N" a number. An absent key falls back to a
 * default value instead of failing. Some malformed shapes are logged and turned into null.
 */
package com.zensarix.retrofit.response.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zensarix.map.layer.ZipVehicle;

import java.lang.reflect.Type;

public class ZipVehicleDeserializer implements JsonDeserializer<ZipVehicle> {

    @Override
    public ZipVehicle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonObject()) {
            try {
                JsonObject obj = json.getAsJsonObject();
                // For {"displayname":{"S":"Van 3"}} this reads "Van 3"; without the key the name
                // is an empty string.
                String displayName = obj.has("displayname") ? obj.get("displayname").getAsJsonObject().get("S").getAsString() : "";
                // Both ids default to -1 when their key is absent.
                int vehicleTypeId = obj.has("vehicletypeid") ? obj.get("vehicletypeid").getAsJsonObject().get("N").getAsInt() : -1;
                int vehicleId = obj.has("vehicleid") ? obj.get("vehicleid").getAsJsonObject().get("N").getAsInt() : -1;
                // Missing coordinates default to 0, so a vehicle with no position lands at 0,0.
                double lat = obj.has("latitude") ? obj.get("latitude").getAsJsonObject().get("N").getAsDouble() : 0;
                double lng = obj.has("longitude") ? obj.get("longitude").getAsJsonObject().get("N").getAsDouble() : 0;
                LatLng latLng = new LatLng(lat, lng);
                return new ZipVehicle(displayName, vehicleId, latLng, vehicleTypeId);
            } catch (IllegalStateException | ClassCastException e){
                e.printStackTrace();
            }
        }

        // Non-object input, or a caught failure, yields null rather than an exception.
        return null;
    }
}
