package com.dorralio.livesafesdk.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.dorralio.livesafesdk.rest.converters.TipTypeDeserializer;
import com.dorralio.livesafesdk.tip.TipType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an organization as Gson would, then keeps every tip type it lists as all tip types and
 * only the visible ones as the tip types users can pick.
 */
public final class OrganizationDeSerializer implements JsonDeserializer<Organization> {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(TipType.class, new TipTypeDeserializer())
            .create();

    @Override
    public Organization deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Organization organization = gson.fromJson(json, Organization.class);
        if (organization != null && organization.getTipTypes() != null) {
            List<TipType> all = organization.getTipTypes();
            List<TipType> visible = new ArrayList<>();
            for (TipType tipType : all) {
                if (tipType.isVisible()) {
                    visible.add(tipType);
                }
            }
            organization.setAllTipTypes(all);
            organization.setTipTypes(visible);
        }
        return organization;
    }
}
