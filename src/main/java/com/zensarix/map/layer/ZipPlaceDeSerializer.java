package com.zensarix.map.layer;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.webservice.aws.OrganizationBrandingModel;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import java.lang.reflect.Type;

public class ZipPlaceDeSerializer implements JsonDeserializer<ZipPlace> {
    /**
     * Matches any character other than a digit, '-' or '.'. For example, " 41.5°" becomes "41.5"
     * and "-33.86" stays as it is.
     */
    private String REGEX_NON_NUMERIC = "[^\\d-.]";


    @Override
    public ZipPlace deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext
            context) throws JsonParseException {

        if (json.isJsonObject()) {

            try {
            JsonObject jsonObject = json.getAsJsonObject();
            JsonArray zipPlaceValues = jsonObject.get("value").getAsJsonArray();
            // Only the first element of value supplies address and coordinates; any further
            // elements are ignored.
            JsonObject zipPlaceValuesObj = zipPlaceValues.get(0).getAsJsonObject();


            String displayName = "";
            if (jsonObject.has(ZipParam.DISPLAY_NAME)) {
                displayName = jsonObject.get(ZipParam.DISPLAY_NAME).getAsString();
            }

            int type = -1;
            if (jsonObject.has(ZipParam.TYPE)) {
                type = jsonObject.get(ZipParam.TYPE).getAsInt();
            }
            int displayType = -1;
            if (jsonObject.has(ZipParam.DISPLAY_TYPE)) {
                displayType = jsonObject.get(ZipParam.DISPLAY_TYPE).getAsInt();
            }

            String icon = "";
            if (jsonObject.has(ZipParam.ICON)) {
                icon = String.format("file://%s%s",OrganizationBrandingModel.getCommonImagePath(ZensaRixSDK.getInstance().getOrganizationId()), jsonObject.get(ZipParam.ICON).getAsString());
            }


            String description = "";
            if (zipPlaceValuesObj.has(ZipParam.ORG_INFO_DESCRIPTION)) {
                description = zipPlaceValuesObj.get(ZipParam.ORG_INFO_DESCRIPTION).getAsString();
            }
            String address1 = "";
            if (zipPlaceValuesObj.has(ZipParam.ORG_INFO_ADDRESS1)) {
                address1 = zipPlaceValuesObj.get(ZipParam.ORG_INFO_ADDRESS1).getAsString();
            }
            String address2 = "";
            if (zipPlaceValuesObj.has(ZipParam.ORG_INFO_ADDRESS2)) {
                address2 = zipPlaceValuesObj.get(ZipParam.ORG_INFO_ADDRESS2).getAsString();
            }
            String city = "";
            if (zipPlaceValuesObj.has(ZipParam.ORG_INFO_CITY)) {
                city = zipPlaceValuesObj.get(ZipParam.ORG_INFO_CITY).getAsString();
            }
            String state = "";
            if (zipPlaceValuesObj.has(ZipParam.ORG_INFO_STATE)) {
                state = zipPlaceValuesObj.get(ZipParam.ORG_INFO_STATE).getAsString();
            }

            String lat = "0.0";
            if (zipPlaceValuesObj.has(ZipParam.ORG_INFO_LAT)) {
                // A value made only of other characters ends up empty, and the check below turns
                // it into "0.0".
                lat = zipPlaceValuesObj.get(ZipParam.ORG_INFO_LAT).getAsString().trim().replaceAll(REGEX_NON_NUMERIC, "");
            }
            if (lat.isEmpty()) {
                lat = "0.0";
            }
            String lng = "0.0";
            if (zipPlaceValuesObj.has(ZipParam.ORG_INFO_LON)) {
                lng = zipPlaceValuesObj.get(ZipParam.ORG_INFO_LON).getAsString().trim().replaceAll(REGEX_NON_NUMERIC, "");
            }
            if (lng.isEmpty()) {
                lng = "0.0";
            }

            double dLat = Double.parseDouble(lat);
            double dLng = Double.parseDouble(lng);

            // Entries with no usable coordinates land at 0.0, 0.0.
            LatLng latLng = new LatLng(dLat,dLng);

                Glide.with(ZensaRixApplication.getInstance()).load(icon);

                return new ZipPlace(address1, address2, city, description, displayName, displayType, icon, latLng, state, type);
            } catch (IllegalStateException | ClassCastException e) {
                e.printStackTrace();
            }
        }

        // Reached for non-object elements and for the caught shape errors, so the parsed list may
        // hold nulls.
        return null;

    }


}
