/*
 * Gson deserializer that builds a TipType from one of three JSON shapes: a full object, an object
 * carrying only an id, or a bare numeric id. When displayName is present, the fields are read
 * straight from the JSON, with defaults for the optional hint, chat, anonymity and visibility
 * values. Otherwise the id is looked up in the local TipTypeTable through the SDK context. Any
 * other JSON shape, and any id missing from the table, yields a placeholder TipType with empty
 * strings.
 */
package com.dorralio.livesafesdk.rest.converters;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.TipTypeTable;
import com.dorralio.livesafesdk.tip.TipType;

import java.lang.reflect.Type;

public final class TipTypeDeserializer implements JsonDeserializer<TipType> {
    private final String TAG = TipTypeDeserializer.class.getSimpleName();

    @Override
    public TipType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        if (json.isJsonObject()) {
            JsonObject jsonObj = json.getAsJsonObject();

            // The id is read before the shape check, so every object form must carry an
            // eventTypeId primitive.
            int eventTypeId = jsonObj.getAsJsonPrimitive("eventTypeId").getAsInt();

            //Only deserialize the object if it has the TipType's properties
            //The response could be returning a TipType object (which can have only "eventTypeId" and "displayName" set) or another JSON
            if (jsonObj.has("displayName")) {
                String displayName = jsonObj.getAsJsonPrimitive("displayName").getAsString();
                String imageName = jsonObj.getAsJsonPrimitive("imageName").getAsString();
                String mapImageName = jsonObj.getAsJsonPrimitive("mapImageName").getAsString();

                String hintText = "";
                String chatText = "";
                // Only hintText is tested, so an object that has hintText must also have chatText.
                if (jsonObj.has("hintText")) {
                    hintText = jsonObj.getAsJsonPrimitive("hintText").getAsString();
                    chatText = jsonObj.getAsJsonPrimitive("chatText").getAsString();
                }

                // getAsJsonPrimitive returns null for an absent key, which selects the defaults
                // below: not anonymous-disabled and visible.
                JsonPrimitive anonPrimitive = jsonObj.getAsJsonPrimitive("isAnonymousDisabled");
                JsonPrimitive visiblePrimitive = jsonObj.getAsJsonPrimitive("visible");

                boolean isAnonymousDisabled = false;
                if (anonPrimitive != null) isAnonymousDisabled = anonPrimitive.getAsBoolean();

                boolean isVisiable = true;
                if (visiblePrimitive != null) isVisiable = visiblePrimitive.getAsBoolean();

                return new TipType(eventTypeId, displayName, imageName, mapImageName, hintText, chatText, isAnonymousDisabled, isVisiable);
            } else {
                //This is when we only get eventTypeId instead of the full TipType object
                return getFromDB(eventTypeId);
            }
        } else if (json.isJsonPrimitive()) {
            int eventTypeId = json.getAsJsonPrimitive().getAsInt();

            return getFromDB(eventTypeId);
        } else {
            InstrumentInjector.log_e(TAG, "invalid TipType response! " + json.toString());
        }

        // Reached only for arrays or JSON null; the -1 id marks the response as invalid.
        return new TipType(-1L, "", "", "", "", "");
    }

    private TipType getFromDB(int eventTypeId) {
        // Opens the table on every lookup using the SDK singleton's context, so the SDK must
        // already be initialized.
        TipTypeTable tipTypeTable = TipTypeTable.init(ZensaRixSDK.getInstance().getContext());

        long id = eventTypeId;
        TipType type = tipTypeTable.get(id);

        //If we still are unable to find it in the db, just return an empty object
        if (type == null) {
            // An unknown id still keeps its number, for example 7 gives TipType(7, "", "", "", "",
            // "").
            type = new TipType(id, "", "", "", "", "");
        }

        return type;
    }
}
