package com.zensarix.map.layer;

import com.bumptech.glide.Glide;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.webservice.aws.OrganizationBrandingModel;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import java.lang.reflect.Type;

public class ZipLayerDeSerializer implements JsonDeserializer<ZipLayer> {

    @Override
    public ZipLayer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext
            context) throws JsonParseException {

        if (json.isJsonObject()) {
            try {
                JsonObject jsonObject = json.getAsJsonObject();
                String displayName = "";
                if (jsonObject.has(ZipParam.DISPLAY_NAME)) {
                    displayName = jsonObject.get(ZipParam.DISPLAY_NAME).getAsString();
                }

                String itemKey = "";
                if (jsonObject.has(ZipParam.ITEM_KEY)) {
                    itemKey = jsonObject.get(ZipParam.ITEM_KEY).getAsString();
                }

                String icon = "";
                if (jsonObject.has(ZipParam.ICON)) {
                    icon = String.format("%s%s", OrganizationBrandingModel.getCommonImagePath(ZensaRixSDK.getInstance().getOrganizationId()), jsonObject.get(ZipParam.ICON).getAsString());
                }

                int layerTypeId = -1;
                if (jsonObject.has(ZipParam.LAYER_TYPE_ID)) {
                    layerTypeId = jsonObject.get(ZipParam.LAYER_TYPE_ID).getAsInt();
                }

                Glide.with(ZensaRixApplication.getInstance()).load(icon);

                if (layerTypeId == ZipLayer.BUS_TYPE_ID) {

                    // Used when the key is absent; getRefreshInterval still raises anything below
                    // 5000 ms.
                    int refreshInterval = 30_000;

                    if (jsonObject.has(ZipParam.REFRESH_INTERVAL)) {
                        refreshInterval = jsonObject.get(ZipParam.REFRESH_INTERVAL).getAsInt();
                    }

                    return new VehicleLayer(displayName, icon, itemKey, layerTypeId, refreshInterval);
                }

                return new ZipLayer(displayName, icon, itemKey, layerTypeId);
            } catch (IllegalStateException | ClassCastException  e) {
                e.printStackTrace();
            }
        }

        // Also reached for elements that are not objects, so the list from storeLayers can hold
        // nulls.
        return null;

    }


}
