/*
 * Wraps one Gson JsonObject and reads single fields from it, returning a default of "" or 0
 * instead of throwing when a key is absent or its value cannot be read as the requested type.
 */
package com.zensarix.utils;

import com.google.gson.JsonObject;

public class JsonUtils {

    private JsonObject jsonObject;

    /**
     * The object must be non-null, since both readers call has on it directly.
     */
    public JsonUtils(JsonObject jsonObject){
        this.jsonObject = jsonObject;
    }

    public String getStringFromJson(String value) {
        String returnVal = "";
        if(jsonObject.has(value)) {
            try {
                returnVal = jsonObject.get(value).getAsString();
            } catch (IllegalStateException | ClassCastException e) {
                e.printStackTrace();
            }
        }
        return returnVal;
    }

    public int getIntFromJson(String value) {
        int returnVal = 0;
        if(jsonObject.has(value)) {
            try {
                returnVal = jsonObject.get(value).getAsInt();
            } catch (IllegalStateException | ClassCastException e) {
                e.printStackTrace();
            }
        }
        return returnVal;
    }
}
