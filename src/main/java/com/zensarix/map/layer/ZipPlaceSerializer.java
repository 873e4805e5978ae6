package com.zensarix.map.layer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zensarix.model.webservice.aws.OrganizationBrandingModel;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import java.lang.reflect.Type;

/**
 * Writes the entry fields at top level and the address and coordinates under "value". Here "value"
 * is an array holding a single object, with coordinates as numbers.
 */
public class ZipPlaceSerializer implements JsonSerializer<ZipPlace> {


    @Override
    public JsonElement serialize(ZipPlace src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty(ZipParam.DISPLAY_NAME, src.getDisplayName());
        jsonObj.addProperty(ZipParam.TYPE,src.getType());
        jsonObj.addProperty(ZipParam.DISPLAY_TYPE,src.getDisplayType());
        // The place holds the icon's full path; its name in the organization's image folder is
        // written, as ZipPlaceDeSerializer adds that folder. A place without an icon writes none.
        String imageFolder = String.format("file://%s", OrganizationBrandingModel.getCommonImagePath(ZensaRixSDK.getInstance().getOrganizationId()));
        if (src.getIcon().startsWith(imageFolder)) {
            jsonObj.addProperty(ZipParam.ICON, src.getIcon().substring(imageFolder.length()));
        }

        JsonObject jsonValue = new JsonObject();

        jsonValue.addProperty(ZipParam.ORG_INFO_DESCRIPTION, src.getDescription());
        jsonValue.addProperty(ZipParam.ORG_INFO_ADDRESS1, src.getAddress1());
        jsonValue.addProperty(ZipParam.ORG_INFO_ADDRESS2,src.getAddress2());
        jsonValue.addProperty(ZipParam.ORG_INFO_CITY,src.getCity());
        jsonValue.addProperty(ZipParam.ORG_INFO_STATE, src.getState());
        // getLatLng() must not be null here.
        jsonValue.addProperty(ZipParam.ORG_INFO_LAT, src.getLatLng().latitude);
        jsonValue.addProperty(ZipParam.ORG_INFO_LON, src.getLatLng().longitude);

        JsonArray jsonValueArray = new JsonArray();
        jsonValueArray.add(jsonValue);
        jsonObj.add("value", jsonValueArray);

        return jsonObj;
    }
}
